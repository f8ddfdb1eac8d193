// Stand-in for the host program's ontology concept of a voltage band.
package de.enflexit.ea.core.dataModel.ontology;

import jade.content.Concept;

/**
 * The lowest and highest voltage measured in a grid, in volts.
 */
public class VoltageBand implements Concept {

	private static final long serialVersionUID = 1L;

	private float voltageMin;
	private float voltageMax;

	public float getVoltageMin() {
		return this.voltageMin;
	}

	public void setVoltageMin(float voltageMin) {
		this.voltageMin = voltageMin;
	}

	public float getVoltageMax() {
		return this.voltageMax;
	}

	public void setVoltageMax(float voltageMax) {
		this.voltageMax = voltageMax;
	}

}
