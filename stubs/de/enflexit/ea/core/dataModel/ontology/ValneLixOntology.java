// Stand-in for the host program's ontology of the agents' messages, built on JADE's BeanOntology.
package de.enflexit.ea.core.dataModel.ontology;

import jade.content.onto.BeanOntology;
import jade.content.onto.BeanOntologyException;
import jade.content.onto.Ontology;

/**
 * The ontology of the voltage band and grid state assessment messages.
 */
public class ValneLixOntology extends BeanOntology {

	private static final long serialVersionUID = 1L;

	private static Ontology instance;

	private ValneLixOntology() throws BeanOntologyException {
		super("ValneLixOntology");
		this.add(VoltageBand.class);
		this.add(TrafficLight.class);
		this.add(GreenTrafficLight.class);
		this.add(RedTrafficLight.class);
		this.add(GridStateAssessment.class);
		this.add(VoltageBandInformation.class);
		this.add(GridStateAssessmentInformation.class);
	}

	public static synchronized Ontology getInstance() {
		if (instance == null) {
			try {
				instance = new ValneLixOntology();
			} catch (BeanOntologyException e) {
				throw new IllegalStateException(e);
			}
		}
		return instance;
	}

}
