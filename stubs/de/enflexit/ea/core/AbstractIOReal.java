// Stand-in for the host program's base behaviour of an energy agent's real-system IO.
package de.enflexit.ea.core;

import jade.core.behaviours.CyclicBehaviour;

/**
 * IO behaviour that connects an energy agent to a real system.
 */
public abstract class AbstractIOReal extends CyclicBehaviour {

	private static final long serialVersionUID = 1L;

	public AbstractIOReal(AbstractEnergyAgent energyAgent) {
		super(energyAgent);
	}

}
