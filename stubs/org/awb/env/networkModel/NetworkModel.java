// Stand-in for the host program's network model.
package org.awb.env.networkModel;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Vector;

import org.awb.env.networkModel.settings.GeneralGraphSettings4MAS;

/**
 * The components of a network, found by ID, the connections between them and the settings of
 * their types.
 */
public class NetworkModel {

	private Map<String, NetworkComponent> networkComponents = new LinkedHashMap<>();
	private Map<NetworkComponent, Vector<NetworkComponent>> connections = new LinkedHashMap<>();
	private GeneralGraphSettings4MAS generalGraphSettings4MAS = new GeneralGraphSettings4MAS();

	public void addNetworkComponent(NetworkComponent networkComponent) {
		this.networkComponents.put(networkComponent.getId(), networkComponent);
		this.connections.put(networkComponent, new Vector<>());
	}

	/**
	 * Connects two added components with each other.
	 */
	public void connect(NetworkComponent first, NetworkComponent second) {
		this.connections.get(first).add(second);
		this.connections.get(second).add(first);
	}

	public NetworkComponent getNetworkComponent(String id) {
		return this.networkComponents.get(id);
	}

	/**
	 * The components connected to the given one, in the order they were connected.
	 */
	public Vector<NetworkComponent> getNeighbourNetworkComponents(NetworkComponent networkComponent) {
		return new Vector<>(this.connections.get(networkComponent));
	}

	public GeneralGraphSettings4MAS getGeneralGraphSettings4MAS() {
		return this.generalGraphSettings4MAS;
	}

}
