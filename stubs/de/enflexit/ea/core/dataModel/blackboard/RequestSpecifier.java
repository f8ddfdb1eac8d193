// Stand-in for the host program's specifier of one blackboard request.
package de.enflexit.ea.core.dataModel.blackboard;

import java.io.Serializable;

/**
 * What is asked of the blackboard, and for which network component.
 */
public class RequestSpecifier implements Serializable {

	private static final long serialVersionUID = 1L;

	/** What the blackboard is asked for. */
	public enum RequestObjective {
		CurrentLevels,
		TransformerPower
	}

	/** How the blackboard answers a request. */
	public enum RequestType {
		ChangeRequest
	}

	private RequestObjective requestObjective;
	private String identifier;

	public RequestSpecifier(RequestObjective requestObjective, String identifier) {
		this.requestObjective = requestObjective;
		this.identifier = identifier;
	}

	public RequestObjective getRequestObjective() {
		return this.requestObjective;
	}

	@Override
	public String toString() {
		return this.requestObjective + "(" + this.identifier + ")";
	}

}
