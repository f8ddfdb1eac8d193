// Stand-in for the host program's global constants.
package de.enflexit.ea.core.dataModel;

/**
 * Constants shared by the agents of a simulation.
 */
public class GlobalValneLixConstants {

	/** Local name of the agent that answers blackboard requests. */
	public static final String BLACKBOARD_AGENT_NAME = "BlackboardAgent";

}
