package valnelix.agent.depricated.transformer;

import energy.OptionModelController;
import energy.calculations.AbstractOptionModelCalculation;
import energy.domain.DefaultDomainModelElectricity;
import energy.optionModel.AbstractInterfaceFlow;
import energy.optionModel.AbstractUsageOfInterface;
import energy.optionModel.Duration;
import energy.optionModel.EnergyCarrier;
import energy.optionModel.EnergyFlowInWatt;
import energy.optionModel.EnergyInterface;
import energy.optionModel.EnergyUnitFactorPrefixSI;
import energy.optionModel.FixedDouble;
import energy.optionModel.TechnicalInterface;
import energy.optionModel.TechnicalSystemStateEvaluation;
import energy.optionModel.UsageOfInterfaceEnergy;

/**
 * The Class TransformatorCalculation calculates the active, reactive and apparent power of a transformer
 * from the variables and interface usages of a TechnicalSystemStateEvaluation.
 */
public class TransformatorCalculation extends AbstractOptionModelCalculation {
	
	/**
	 * P, Q and S are reused across calls. Each call overwrites the value and returns the same
	 * instance, so an earlier result changes with the next call.
	 */
	private EnergyFlowInWatt myP = null;
	private EnergyFlowInWatt myQ = null;
	private EnergyFlowInWatt myS = null;
	
	public TransformatorCalculation(OptionModelController optionModelController) {
		super(optionModelController);
	}
	
	@Override
	public Duration getDuration(DurationType durationType, TechnicalSystemStateEvaluation tsse) {
		return null;
	}
	
	@Override
	public AbstractInterfaceFlow getEnergyOrGoodFlow(TechnicalSystemStateEvaluation tsse, TechnicalInterface ti,boolean isManualConfiguration) {
		
		EnergyInterface ei = (EnergyInterface) ti;
		FixedDouble current = new FixedDouble();
		current.setValue(0.);
		FixedDouble voltage = new FixedDouble();
		voltage.setValue(0.);
		FixedDouble phi = new FixedDouble();
		phi.setValue(0.);
		FixedDouble ny = new FixedDouble();
		ny.setValue(0.);
		
		DefaultDomainModelElectricity myDomain = (DefaultDomainModelElectricity) ei.getDomainModel();

		
		// Non-electric interfaces yield null. The domain model cast above still runs first.
		if (ei.getEnergyCarrier() != EnergyCarrier.ELECTRICITY) {
			return null;
		}

		/**
		 * Retrieve values from TSSE.
		 */

		voltage = (FixedDouble) optionModelController.getVariableState(tsse.getIOlist(), "VOLTAGE L123");
		// NY is used unchecked in the all-phase case, so it must be present there.
		phi = (FixedDouble) optionModelController.getVariableState(tsse.getIOlist(), "PHI");
		ny = (FixedDouble) optionModelController.getVariableState(tsse.getIOlist(), "NY");

		
		/**
		 * Resource can have multiple phases.
		 * Evaluation serves as a calculator from single phases to even the complete phase evaluation.
		 */
		switch (myDomain.getPhase()) {
		// Flows with an ID containing "P" count as active and otherwise "Q" as reactive, so an ID
		// with both counts as active. For example, 3000 W with NY 0.98 gives 2940 W.
		case AllPhases:
			double activePower = 0.;
			double reactivePower = 0.;
			
			// Add Energy Flows
			for (AbstractUsageOfInterface abstractUOI : tsse.getUsageOfInterfaces()) {
				
				// Every interface usage must be UsageOfInterfaceEnergy, or the cast fails.
				UsageOfInterfaceEnergy powers = (UsageOfInterfaceEnergy) abstractUOI;
				
				if (powers.getEnergyFlow() != null) {
					/**
					 * If reactive or active power are provided the Interfaces are checked.
					 */
					if (powers.getInterfaceID().contains("P")) {
						activePower += powers.getEnergyFlow().getValue();
					} else if (powers.getInterfaceID().contains("Q")) {
						reactivePower += powers.getEnergyFlow().getValue();
					}
				}
			}
			
			this.getMyP().setValue(activePower * ny.getValue());
			this.getMyQ().setValue(reactivePower * ny.getValue());
			break;
		
			/**
			 * A single phase uses the current of that phase.
			 */
		case L1:
			current = (FixedDouble) optionModelController.getVariableState(tsse.getIOlist(), "CURRENT L1");
			break;
		case L2:
			current = (FixedDouble) optionModelController.getVariableState(tsse.getIOlist(), "CURRENT L2");
			break;
		case L3:
			current = (FixedDouble) optionModelController.getVariableState(tsse.getIOlist(), "CURRENT L3");
			break;
		// Other phases keep current at 0.
		default:
			break;
		}

		
		/**
		 * For a single phase, active and reactive power are calculated from current, voltage and phase angle.
		 */
		if (myDomain.getPhase() != DefaultDomainModelElectricity.Phase.AllPhases) {
			// A missing current, voltage or PHI falls back to 100 A, 230 V or 0 rad. PHI is in
			// radians: at 0.5 rad, P ≈ 23000·0.8776 ≈ 20184 W and Q ≈ 11027 W.
			if (current == null) {
				current = new FixedDouble();
				current.setValue(100);
				current.setVariableID("000");
			}
			if (voltage == null) {
				voltage = new FixedDouble();
				voltage.setValue(230);
				voltage.setVariableID("001");
			} 
			if (phi == null) {
				phi = new FixedDouble();
				phi.setValue(0.);
			}
			
			this.getMyP().setValue(current.getValue() * voltage.getValue() * Math.cos(phi.getValue()));
			this.getMyQ().setValue(current.getValue() * voltage.getValue() * Math.sin(phi.getValue()));
		}

		switch (myDomain.getPowerType()) {
		case ActivePower:
			return this.getMyP();
		case ReactivePower:
			return this.getMyQ();
		case ApparentPower:
			// S is the magnitude of P and Q; for example, P 3000 W and Q 4000 W give S 5000 W.
			this.getMyS().setValue(Math.sqrt(Math.pow(this.getMyP().getValue(), 2.) + Math.pow(this.getMyQ().getValue(), 2.)));
			return this.getMyS();
		}

		// Power types not listed above yield null.
		return null;

	}

	@Override
	public EnergyFlowInWatt getEnergyFlowForLosses(TechnicalSystemStateEvaluation tsse) {
		return null;
	}
	
	/**
	 * Created lazily in plain watts (no SI prefix) with value 0.
	 */
	public EnergyFlowInWatt getMyP() {
		if (myP == null) {
			myP=new EnergyFlowInWatt();
			
			myP.setSIPrefix(EnergyUnitFactorPrefixSI.NONE_0);
			
			myP.setValue(0.);
		}
		return myP;
	}

	public void setMyP(EnergyFlowInWatt myP) {
		this.myP = myP;
	}

	public EnergyFlowInWatt getMyQ() {
		if (myQ == null) {
			myQ=new EnergyFlowInWatt();
			
			myQ.setSIPrefix(EnergyUnitFactorPrefixSI.NONE_0);
			
			myQ.setValue(0.);
		}
		return myQ;
	}

	public void setMyQ(EnergyFlowInWatt myQ) {
		this.myQ = myQ;
	}

	public EnergyFlowInWatt getMyS() {
		if (myS == null) {
			myS=new EnergyFlowInWatt();
			
			myS.setSIPrefix(EnergyUnitFactorPrefixSI.NONE_0);
			
			myS.setValue(0.);
		}
		return myS;
	}

	public void setMyS(EnergyFlowInWatt myS) {
		this.myS = myS;
	}

	
}
