// Stand-in for the host program's request to the blackboard agent.
package de.enflexit.ea.core.dataModel.blackboard;

import java.io.Serializable;
import java.util.Vector;

import jade.core.AID;

/**
 * A request of an agent to the blackboard agent, with one specifier for each thing asked.
 */
public class BlackboardRequest implements Serializable {

	private static final long serialVersionUID = 1L;

	private AID requester;
	private RequestSpecifier.RequestType requestType;
	private Vector<RequestSpecifier> requestSpecifiers;

	public BlackboardRequest(AID requester, RequestSpecifier.RequestType requestType, Vector<RequestSpecifier> requestSpecifiers) {
		this.requester = requester;
		this.requestType = requestType;
		this.requestSpecifiers = requestSpecifiers;
	}

	public AID getRequester() {
		return this.requester;
	}

	public RequestSpecifier.RequestType getRequestType() {
		return this.requestType;
	}

	public Vector<RequestSpecifier> getRequestSpecifiers() {
		return this.requestSpecifiers;
	}

	@Override
	public String toString() {
		return this.requestType + " from " + this.requester.getLocalName() + " for " + this.requestSpecifiers;
	}

}
