// Stand-in for the host program's component of a network model.
package org.awb.env.networkModel;

/**
 * A component of a network, with its ID and its component type.
 */
public class NetworkComponent {

	private String id;
	private String type;

	public NetworkComponent(String id, String type) {
		this.id = id;
		this.type = type;
	}

	public String getId() {
		return this.id;
	}

	public String getType() {
		return this.type;
	}

}
