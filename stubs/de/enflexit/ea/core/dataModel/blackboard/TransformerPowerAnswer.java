// Stand-in for the host program's blackboard answer with the state of a transformer.
package de.enflexit.ea.core.dataModel.blackboard;

import energy.optionModel.TechnicalSystemState;

/**
 * Answers a TransformerPower request with the technical system state of the transformer.
 */
public class TransformerPowerAnswer extends AbstractBlackoardAnswer {

	private static final long serialVersionUID = 1L;

	private TechnicalSystemState technicalSystemState;

	public TechnicalSystemState getTechnicalSystemState() {
		return this.technicalSystemState;
	}

	public void setTechnicalSystemState(TechnicalSystemState technicalSystemState) {
		this.technicalSystemState = technicalSystemState;
	}

}
