// Stand-in for the host program's step from one state of a technical system to the next.
package energy.evaluation;

import energy.optionModel.TechnicalSystemStateEvaluation;

/**
 * A step to a target state.
 */
public class TechnicalSystemStateDeltaEvaluation {

	private TechnicalSystemStateEvaluation technicalSystemStateEvaluation;

	public TechnicalSystemStateDeltaEvaluation(TechnicalSystemStateEvaluation technicalSystemStateEvaluation) {
		this.technicalSystemStateEvaluation = technicalSystemStateEvaluation;
	}

	public TechnicalSystemStateEvaluation getTechnicalSystemStateEvaluation() {
		return this.technicalSystemStateEvaluation;
	}

}
