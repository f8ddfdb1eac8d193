// Stand-in for the host program's ontology concept of a grid state assessment.
package de.enflexit.ea.core.dataModel.ontology;

import jade.content.Concept;

/**
 * The assessment of a grid's state, here its voltage traffic light.
 */
public class GridStateAssessment implements Concept {

	private static final long serialVersionUID = 1L;

	private TrafficLight voltageTrafficLight;

	public TrafficLight getVoltageTrafficLight() {
		return this.voltageTrafficLight;
	}

	public void setVoltageTrafficLight(TrafficLight voltageTrafficLight) {
		this.voltageTrafficLight = voltageTrafficLight;
	}

}
