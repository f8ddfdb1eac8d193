// Stand-in for the host program's ontology concept of a red traffic light.
package de.enflexit.ea.core.dataModel.ontology;

/**
 * A red traffic light.
 */
public class RedTrafficLight extends TrafficLight {

	private static final long serialVersionUID = 1L;

}
