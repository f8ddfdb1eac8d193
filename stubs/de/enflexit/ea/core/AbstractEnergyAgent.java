// Stand-in for the host program's energy agent base class: a JADE agent that observes its internal data model.
package de.enflexit.ea.core;

import java.util.Observable;
import java.util.Observer;

import jade.core.Agent;

/**
 * Base class of an energy agent; the subclass supplies its data model and its two IO behaviours.
 */
public abstract class AbstractEnergyAgent extends Agent implements Observer {

	private static final long serialVersionUID = 1L;

	public abstract AbstractInternalDataModel getInternalDataModel();

	public abstract AbstractIOSimulated getIOSimulated();

	public abstract AbstractIOReal getIOReal();

	/**
	 * Called when the observed internal data model changes; the host reacts here, this stand-in does not.
	 */
	@Override
	public void update(Observable observable, Object argument) {
	}

}
