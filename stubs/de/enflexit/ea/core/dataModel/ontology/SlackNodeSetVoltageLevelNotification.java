// Stand-in for the host program's notification that sets the slack node's voltage.
package de.enflexit.ea.core.dataModel.ontology;

import jade.content.Concept;

/**
 * Tells the simulation manager the voltage to set at the slack node.
 */
public class SlackNodeSetVoltageLevelNotification implements Concept {

	private static final long serialVersionUID = 1L;

	private UnitValue voltageAbs;

	public UnitValue getVoltageAbs() {
		return this.voltageAbs;
	}

	public void setVoltageAbs(UnitValue voltageAbs) {
		this.voltageAbs = voltageAbs;
	}

}
