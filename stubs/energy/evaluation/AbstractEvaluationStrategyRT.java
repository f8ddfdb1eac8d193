// Stand-in for the host program's base class of a real-time evaluation strategy.
package energy.evaluation;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import energy.OptionModelController;
import energy.optionModel.TechnicalSystemState;
import energy.optionModel.TechnicalSystemStateEvaluation;

/**
 * A strategy that steps a technical system from its current state up to the end time of an
 * evaluation step, over the states that the option model controller holds.
 */
public abstract class AbstractEvaluationStrategyRT {

	/** How the initial state is fitted to the evaluation. */
	public enum InitialStateAdaption {
		TemporalMoveToStateDurationsEnd
	}

	protected OptionModelController optionModelController;
	protected long evaluationStepEndTime;
	protected TechnicalSystemStateEvaluation tsse;
	private List<TechnicalSystemStateEvaluation> result = new ArrayList<>();

	public AbstractEvaluationStrategyRT(OptionModelController optionModelController) {
		this.optionModelController = optionModelController;
	}

	public abstract InitialStateAdaption getInitialStateAdaption();

	public abstract void runEvaluation();

	public void setEvaluationStepEndTime(long evaluationStepEndTime) {
		this.evaluationStepEndTime = evaluationStepEndTime;
	}

	public TechnicalSystemStateEvaluation getTechnicalSystemStateEvaluation() {
		return this.tsse;
	}

	public void setTechnicalSystemStateEvaluation(TechnicalSystemStateEvaluation tsse) {
		this.tsse = tsse;
	}

	/**
	 * One step for each state of the controller, reached after that state's duration.
	 */
	public Vector<TechnicalSystemStateDeltaEvaluation> getAllDeltaEvaluationsStartingFromTechnicalSystemState(TechnicalSystemStateEvaluation tsse) {
		Vector<TechnicalSystemStateDeltaEvaluation> deltas = new Vector<>();
		for (TechnicalSystemState state : this.optionModelController.getTechnicalSystemStates()) {
			TechnicalSystemStateEvaluation target = new TechnicalSystemStateEvaluation();
			target.setStateID(state.getStateID());
			target.setDuration(state.getDuration());
			target.setGlobalTime(tsse.getGlobalTime() + state.getDuration().getValue());
			target.getIOlist().addAll(state.getIOlist());
			target.getUsageOfInterfaces().addAll(state.getUsageOfInterfaces());
			deltas.add(new TechnicalSystemStateDeltaEvaluation(target));
		}
		return deltas;
	}

	/**
	 * Returns the target state of the step, or null for no step.
	 */
	public TechnicalSystemStateEvaluation getNextTechnicalSystemStateEvaluation(TechnicalSystemStateEvaluation tsse, TechnicalSystemStateDeltaEvaluation delta) {
		if (delta == null) {
			return null;
		}
		return delta.getTechnicalSystemStateEvaluation();
	}

	/**
	 * Keeps the state as a step of the result.
	 */
	public void setIntermediateStateToResult(TechnicalSystemStateEvaluation tsse) {
		this.result.add(tsse);
	}

	public List<TechnicalSystemStateEvaluation> getResult() {
		return this.result;
	}

}
