/*
 * Steers a transformer's output voltage set point during real-time evaluation, acting as a simple
 * droop controller. Each runEvaluation call first refreshes the grid's current minimum and maximum
 * voltage from the controlling TransformerAgent. It then reads the set point from the "VOLTAGE
 * L123" IO variable and applies one delta step after another until the evaluation step end time. A
 * green or red voltage traffic light keeps the set point as close as possible to its current
 * value. Any other light lets the strategy lower or raise the set point on a threshold violation,
 * after which an idle counter blocks further changes for idleDuration steps.
 */
package valnelix.agent.depricated.transformer;

import de.enflexit.ea.core.dataModel.ontology.GreenTrafficLight;
import de.enflexit.ea.core.dataModel.ontology.RedTrafficLight;
import de.enflexit.ea.core.dataModel.ontology.TrafficLight;

import energy.OptionModelController;
import energy.evaluation.AbstractEvaluationStrategyRT;
import energy.evaluation.TechnicalSystemStateDeltaEvaluation;
import energy.evaluation.TechnicalSystemStateDeltaHelper;
import energy.optionModel.FixedDouble;
import energy.optionModel.TechnicalSystemStateEvaluation;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.TreeMap;
import java.util.Vector;

public class TransformerDroopControlStrategyRT extends AbstractEvaluationStrategyRT {

	/**
	 * When true, every decision is traced to standard output.
	 */
	private boolean debug = true;
	/**
	 * Formats the evaluation's global time for debug traces, using the JVM default time zone.
	 */
	private SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
	
	/**
	 * Steps still to wait before another set point change; zero means changes are allowed.
	 */
	private int 										idleCounter;
	/**
	 * Value the idle counter is reset to after a change; with the constructor's value of 1, a
	 * change blocks exactly the next autonomous step.
	 */
	private int 										idleDuration;
	/**
	 * Set point in volts that the next decision starts from; it is reloaded from the IO list at
	 * each runEvaluation call and advanced within the loop by autonomous decisions.
	 */
	private double  									currentVoltageSetPoint;
    /**
     * Lower voltage threshold in volts.
     */
    private double										lowerVoltageThreshold = 211.6;
    /**
     * Upper voltage threshold in volts.
     */
    private double										upperVoltageThreshold = 248.4;
    /**
     * Set point chosen by the current autonomous decision; it equals the current one unless a
     * violation branch picks another delta.
     */
    private double 										nextVoltageSetPoint;
    /**
     * Volts by which the grid minimum lies below the lower threshold, positive only when violated;
     * for example, a minimum of 208.6 V gives about 3.0 V.
     */
    private double                                      currentLowerVoltageViolationDifference;
    /**
     * Volts by which the grid maximum exceeds the upper threshold; for example, a maximum of 250 V
     * gives about 1.6 V.
     */
    private double                                      currentUpperVoltageViolationDifference;
	/**
	 * Band values as read from the agent, with zero readings replaced by 230 V.
	 */
	private float 										previousMaxVoltage;
	private float 										currentMaxVoltage;
	private float										previousMinVoltage;
	private float 										currentMinVoltage;
	/**
	 * Flags derived together with the differences in updateVoltageInformation; both can be true at
	 * once.
	 */
	private boolean										currentLowerVoltageThresholdViolation;
	private boolean										currentUpperVoltageThresholdViolation;
    private boolean										init;
	
	/**
	 * Instantiates a new transformer droop control strategy
	 * @param optionModelController
	 */
	public TransformerDroopControlStrategyRT(OptionModelController optionModelController) {
		super(optionModelController);
		idleDuration = 1;
		idleCounter = 0;
		// Only a starting value, because runEvaluation overwrites it from the IO list before any
		// decision.
		currentVoltageSetPoint = 230.0;
        init = true;
	}

	
	@Override
	public InitialStateAdaption getInitialStateAdaption() {
		return InitialStateAdaption.TemporalMoveToStateDurationsEnd;
	}
	
	@Override
	public void runEvaluation() {

		TechnicalSystemStateEvaluation tsse = this.getTechnicalSystemStateEvaluation();
		
		if(this.init) {
			this.init = false;
		}
		
		// Must run before any decision so that the violation flags and differences reflect the
		// latest voltage band.
		this.updateVoltageInformation();
		
		// The cast requires the IO variable to be a FixedDouble; the value read here replaces the
		// set point left by the previous call.
		this.currentVoltageSetPoint = ((FixedDouble) optionModelController.getVariableState(tsse.getIOlist(), "VOLTAGE L123")).getValue();
		
		
		// Each pass applies one delta and moves tsse forward; the loop ends at the step end time
		// or when no usable delta exists.
		while (tsse.getGlobalTime() < this.evaluationStepEndTime) {
			
			TechnicalSystemStateDeltaEvaluation tssDeltaDecision = null;
			
			Vector<TechnicalSystemStateDeltaEvaluation> deltaSteps = this.getAllDeltaEvaluationsStartingFromTechnicalSystemState(tsse);
			// Without candidates there is nothing to apply, so the rest of this step is left
			// unevaluated.
			if(deltaSteps.size() == 0) {
				System.err.println("No delta steps found for transformer => interrupt search!");
				break;
			}
			
			////////////////////////////////////////////////////////////////////////
			//// 1st check if there is a special demand for continuity ////////////
			//////////////////////////////////////////////////////////////////////
			TrafficLight voltageTrafficLight = ((TransformerAgent) this.optionModelController.getControllingAgent()).getInternalDataModel().getGridStateAssessment().getVoltageTrafficLight();
			
			// The light comes from the agent's grid state assessment, so the controlling agent
			// must be a TransformerAgent. Green and red both hold the set point; any other light,
			// including null, hands control to the autonomous droop logic.
			if(voltageTrafficLight instanceof GreenTrafficLight) {
				
				//No continuity demand:
				tssDeltaDecision = getContinuityDeltaStep(deltaSteps);	
		
			} else if(voltageTrafficLight instanceof RedTrafficLight) {
				System.out.println("");
				//GSA wants continuity: 
				tssDeltaDecision = getContinuityDeltaStep(deltaSteps);	
				
			} else {
				//Autonomous action:
				tssDeltaDecision = getAutonomousControlDeltaStep(deltaSteps);
								
			}
			
			
			TechnicalSystemStateEvaluation tsseNext = this.getNextTechnicalSystemStateEvaluation(tsse, tssDeltaDecision);
			
			// A delta that yields no follow-up state also stops the walk, leaving tsse at the last
			// good state.
			if(tsseNext==null) {
				System.err.println("Error while using selected delta => interrupt search!");
				break;
			} else {
				tsse = tsseNext;
			}
			
			// Storing and publishing the new state lets the next pass, and the result, start from
			// it.
			this.setTechnicalSystemStateEvaluation(tsse);			
			this.setIntermediateStateToResult(tsse);
		}

		
	}


	private TechnicalSystemStateDeltaEvaluation getDeltaStepInflictedByGSA(Vector<TechnicalSystemStateDeltaEvaluation> deltaSteps, TechnicalSystemStateDeltaEvaluation tssDeltaDecisionFromGSA) {


		TechnicalSystemStateDeltaEvaluation tssDeltaDecision = null;
		//We search the one that leads most directly back to the original outputs:
				
		//let's create a new IV variable with the old value
		FixedDouble fd = new FixedDouble();
		fd.setVariableID("VOLTAGE L123");
		fd.setValue(((FixedDouble) optionModelController.getVariableState(tssDeltaDecisionFromGSA.getTechnicalSystemStateEvaluation().getIOlist(), "VOLTAGE L123")).getValue());
		tssDeltaDecision =  TechnicalSystemStateDeltaHelper.findClosestTechnicalSystemStateDeltaEvaluation(deltaSteps, TechnicalSystemStateDeltaHelper.DeltaSelectionBy.IO_List, fd.getVariableID(), fd.getValue());
		this.currentVoltageSetPoint = fd.getValue();
		this.hasIdled();

		
		return tssDeltaDecision;
		
		
	}
	
	/**
	 * A single delta is taken as it is; otherwise the helper picks the delta whose "VOLTAGE L123"
	 * value is closest to the current set point. Either way one idle step is used up, so
	 * continuity periods also shorten a pending idle phase.
	 */
	private TechnicalSystemStateDeltaEvaluation getContinuityDeltaStep(Vector<TechnicalSystemStateDeltaEvaluation> deltaSteps) {
		if (this.debug) {
			System.out.println("");
			System.out.println("TransformerAgent:DroopControl (" + sdf.format(new Date(tsse.getGlobalTime())) + ")");
			System.out.println("\t...current output voltage is " + this.currentVoltageSetPoint + "V");
			System.out.println("\t...voltage range in the grid is " + this.currentMinVoltage + "/" + this.currentMaxVoltage);
			System.out.println("\t...the voltage traffic light is green");		
		}
		TechnicalSystemStateDeltaEvaluation tssDeltaDecision = null;
		if(deltaSteps.size()==1) {
			tssDeltaDecision = deltaSteps.get(0);
		} else {
			//We search the one that leads most directly back to the original outputs:
			
			//let's create a new IV variable with the old value
			FixedDouble fd = new FixedDouble();
			fd.setVariableID("VOLTAGE L123");
			fd.setValue(this.currentVoltageSetPoint);
			tssDeltaDecision = TechnicalSystemStateDeltaHelper.findClosestTechnicalSystemStateDeltaEvaluation(deltaSteps, TechnicalSystemStateDeltaHelper.DeltaSelectionBy.IO_List, fd.getVariableID(), fd.getValue());
		}
		
		this.hasIdled();	
		
		return tssDeltaDecision;
	}
	
	/**
	 * Builds a voltage-sorted map of candidate set points. Unless idling, it lowers the set point
	 * on an upper violation or raises it on a lower one and then starts a new idle phase;
	 * otherwise it picks the delta that keeps the current set point.
	 */
	private TechnicalSystemStateDeltaEvaluation getAutonomousControlDeltaStep(Vector<TechnicalSystemStateDeltaEvaluation> deltaSteps) {
		
		TechnicalSystemStateDeltaEvaluation tssDeltaDecision = null;
		// Without a change below, the set point is kept.
		this.nextVoltageSetPoint = this.currentVoltageSetPoint;
		
		//Check if system is stable
		if (!this.isSystemStable())
		{
			if (this.debug) {
				System.out.println("TranformerAgent:DroopControl idleDuration is increased to " + this.idleDuration);
			}
			this.idleDuration++;
		} 
		
		//We search for all possible delta steps (which leads to them and the expected voltage set points)
		Map<Double,TechnicalSystemStateDeltaEvaluation> deltas = new TreeMap<>();
		for(int i = 0; i < deltaSteps.size(); i++) {
			TechnicalSystemStateEvaluation tsseNext = deltaSteps.get(i).getTechnicalSystemStateEvaluation();
			// Only deltas leading into the "Operation" state are candidates; if two carry the same
			// voltage, the later one replaces the earlier.
			if(deltaSteps.get(i).getTechnicalSystemStateEvaluation().getStateID().equals("Operation")) {		
				//store the target state and the voltage set point corresponding to this delta step:
				try {
					// A delta whose IO list has no readable FixedDouble voltage throws here and is
					// skipped rather than aborting the decision.
					deltas.put(((FixedDouble) optionModelController.getVariableState(tsseNext.getIOlist(), "VOLTAGE L123")).getValue(), deltaSteps.get(i));
				} catch (Exception ex) {
					System.err.println("Error no valid refernce voltage from RONT => skip this tsseNext!");
				}
			}
		}
		
		if (this.debug) {
			System.out.println("");
			System.out.println("TransformerAgent:DroopControl (" + sdf.format(new Date(tsse.getGlobalTime())) + ")");
			System.out.println("\t...current output voltage is " + this.currentVoltageSetPoint + "V");
			System.out.println("\t...voltage range in the grid is " + this.currentMinVoltage + "/" + this.currentMaxVoltage);						
		}
		
		// This branch is checked before the lower case, so when both thresholds are violated only
		// the upper one is handled.
		if(this.upperVoltageViolation() && !this.hasToIdle()) {
			
			//The upper voltage threshold is violated
			if (this.debug) {
				System.out.println("\t...upper voltage threshold (" + this.upperVoltageThreshold + ") is violated by " + this.currentUpperVoltageViolationDifference + "V");
			}
			
			// Starts from the lowest set point; this needs at least one candidate, since next() on
			// an empty map throws NoSuchElementException.
			tssDeltaDecision = deltas.entrySet().iterator().next().getValue();
			nextVoltageSetPoint = deltas.entrySet().iterator().next().getKey();
			
			for (Map.Entry<Double, TechnicalSystemStateDeltaEvaluation> deltaEntry : deltas.entrySet()) {
				
				// Moving up the ascending keys, a candidate is kept while its drop from the
				// current set point is at least the violation, and the first smaller drop ends the
				// search. The highest sufficient set point therefore wins: with current 230 V,
				// candidates 220, 225 and 230, and a 3 V violation, the result is 225 V. If no
				// candidate drops far enough, the lowest one stays.
				if(!(this.currentVoltageSetPoint - deltaEntry.getKey() < this.currentUpperVoltageViolationDifference)) {
					tssDeltaDecision = deltaEntry.getValue();
					nextVoltageSetPoint = deltaEntry.getKey();
				} else {
					if (this.debug) {
						System.out.println("\t...next output voltage will be " + nextVoltageSetPoint + " V");
					}
					break;
				}
			}	
			
			
			//After a setChange we need to idle for a while
			this.setToIdle();
			
			
		} else if (this.lowerVoltageViolation() && !this.hasToIdle()) {		
							
			//the lower voltage threshold is violated
			if (this.debug) {
				System.out.println("\t...lower voltage threshold (" + this.lowerVoltageThreshold + "V) is violated by " + this.currentLowerVoltageViolationDifference + "V");				
			}
			
			tssDeltaDecision = deltas.entrySet().iterator().next().getValue();
			nextVoltageSetPoint = deltas.entrySet().iterator().next().getKey();
			
			for (Map.Entry<Double, TechnicalSystemStateDeltaEvaluation> deltaEntry : deltas.entrySet()) {
				tssDeltaDecision = deltaEntry.getValue();
				nextVoltageSetPoint = deltaEntry.getKey();
				// Each entry is taken before the test, so the result is the first set point
				// raising the voltage by more than the violation, or the highest candidate if none
				// does. For example, with current 230 V, candidates 225, 230, 235 and 240, and a 3
				// V violation, the result is 235 V.
				if(deltaEntry.getKey() - this.currentVoltageSetPoint > this.currentLowerVoltageViolationDifference) {
					
					break;
				} 
			}
			if (this.debug) {
				System.out.println("\t...next output voltage will be " + nextVoltageSetPoint + " V");
			}
			
			
			
			//After a setChange we need to idle for a while
			this.setToIdle();
			
		} else if (this.hasToIdle()) {
			
			// The lookup uses exact double equality, so it finds a delta only when a candidate
			// carries exactly the current set point.
			tssDeltaDecision = deltas.get(this.currentVoltageSetPoint);
			
			if (this.debug) {
				System.out.println("\t...idling since most recent set point change has yet to propagate");
			}			
			// Counts down one idle step; once the counter reaches zero, the violation branches
			// become reachable again.
			this.hasIdled();			
			
		} else {
			// With no violation and no idling, the set point is held.
			tssDeltaDecision = deltas.get(this.currentVoltageSetPoint);
			
		}		
		
		if(this.lowerVoltageViolation() && this.upperVoltageViolation() && this.debug) {
			System.out.println("\t...both voltage thresholds are violated. Lower threshold violation is ignored.");
		}				
		
		// Commits the decision so that the next pass of the while loop compares against the new
		// set point.
		this.currentVoltageSetPoint = this.nextVoltageSetPoint;
		
		return tssDeltaDecision;
		
		
	}

	private boolean isSystemStable() {
		return true;
	}
	
	/**
	 * Never decrements below zero, so calls made while not idling have no effect.
	 */
	private void hasIdled() 
	{
		if(this.idleCounter > 0) {
			this.idleCounter--;
		}
	}	
	/**
	 * Restarts the idle phase at full length, discarding any remaining count.
	 */
	private void setToIdle() {
		this.idleCounter = this.idleDuration;
	}
	private boolean hasToIdle() {
		if(this.idleCounter > 0) {
			return true;
		}
		return false;
	}
	
	
	private boolean lowerVoltageViolation() {
		return this.currentLowerVoltageThresholdViolation;		
	}

	private boolean upperVoltageViolation() {
		
		return this.currentUpperVoltageThresholdViolation;	
	}
	
	/**
	 * Both bands come from the TransformerAgent's internal data model. Any zero reading is treated
	 * as 230 V, which lies inside the 211.6 to 248.4 V range and so raises no violation.
	 */
	private void updateVoltageInformation() {
		this.previousMaxVoltage = ((TransformerAgent)this.optionModelController.getControllingAgent()).getInternalDataModel().getLastVoltageBand().getVoltageMax();
		this.currentMaxVoltage = ((TransformerAgent)this.optionModelController.getControllingAgent()).getInternalDataModel().getCurrentVoltageBand().getVoltageMax();
		this.previousMinVoltage = ((TransformerAgent)this.optionModelController.getControllingAgent()).getInternalDataModel().getLastVoltageBand().getVoltageMin();
		this.currentMinVoltage = ((TransformerAgent)this.optionModelController.getControllingAgent()).getInternalDataModel().getCurrentVoltageBand().getVoltageMin();
		if(this.previousMaxVoltage==0) {
			this.previousMaxVoltage = 230;
		}
		if(this.previousMinVoltage==0) {
			this.previousMinVoltage = 230;
		}
		if(this.currentMaxVoltage==0) {
			this.currentMaxVoltage = 230;
		}
		if(this.currentMinVoltage==0) {
			this.currentMinVoltage = 230;			
		}
		
		//Determine if there is a threshold violation:
		this.currentUpperVoltageViolationDifference = this.currentMaxVoltage - this.upperVoltageThreshold;
		// The test is strictly positive, so a maximum of exactly 248.4 V is not a violation.
		this.currentUpperVoltageThresholdViolation = (this.currentUpperVoltageViolationDifference) > 0.0;

		//Determine if there is a threshold violation:		
		this.currentLowerVoltageViolationDifference = this.lowerVoltageThreshold - this.currentMinVoltage;
		this.currentLowerVoltageThresholdViolation = (this.currentLowerVoltageViolationDifference) > 0.0;
				
	}
	
}
