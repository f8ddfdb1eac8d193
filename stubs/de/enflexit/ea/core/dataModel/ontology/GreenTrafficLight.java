// Stand-in for the host program's ontology concept of a green traffic light.
package de.enflexit.ea.core.dataModel.ontology;

/**
 * A green traffic light.
 */
public class GreenTrafficLight extends TrafficLight {

	private static final long serialVersionUID = 1L;

}
