// Stand-in for the host program's ontology action that informs an agent of a grid state assessment.
package de.enflexit.ea.core.dataModel.ontology;

import jade.content.AgentAction;

/**
 * Informs an agent of a grid state assessment and of the voltage range it was made on.
 */
public class GridStateAssessmentInformation implements AgentAction {

	private static final long serialVersionUID = 1L;

	private GridStateAssessment gridStateAssessment;
	private VoltageBand voltageRange;

	public GridStateAssessment getGridStateAssessment() {
		return this.gridStateAssessment;
	}

	public void setGridStateAssessment(GridStateAssessment gridStateAssessment) {
		this.gridStateAssessment = gridStateAssessment;
	}

	public VoltageBand getVoltageRange() {
		return this.voltageRange;
	}

	public void setVoltageRange(VoltageBand voltageRange) {
		this.voltageRange = voltageRange;
	}

}
