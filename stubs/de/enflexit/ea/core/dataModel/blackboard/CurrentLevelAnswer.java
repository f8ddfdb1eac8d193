// Stand-in for the host program's blackboard answer with the state of a cable.
package de.enflexit.ea.core.dataModel.blackboard;

import jade.content.Concept;

/**
 * Answers a CurrentLevels request with the state of one cable.
 */
public class CurrentLevelAnswer extends AbstractBlackoardAnswer {

	private static final long serialVersionUID = 1L;

	private Concept cableState;

	public Concept getCableState() {
		return this.cableState;
	}

	public void setCableState(Concept cableState) {
		this.cableState = cableState;
	}

}
