// Stand-in for the host program's ontology concept of a traffic light.
package de.enflexit.ea.core.dataModel.ontology;

import jade.content.Concept;

/**
 * The assessed state of a grid quantity; its subclasses give the colour.
 */
public class TrafficLight implements Concept {

	private static final long serialVersionUID = 1L;

}
