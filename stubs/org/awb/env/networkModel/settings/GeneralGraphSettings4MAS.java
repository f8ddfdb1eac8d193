// Stand-in for the host program's general settings of a network model.
package org.awb.env.networkModel.settings;

import java.util.TreeMap;

/**
 * The settings of a network model, here the settings of each component type.
 */
public class GeneralGraphSettings4MAS {

	private TreeMap<String, ComponentTypeSettings> currentCTS = new TreeMap<>();

	/**
	 * Component type settings by component type.
	 */
	public TreeMap<String, ComponentTypeSettings> getCurrentCTS() {
		return this.currentCTS;
	}

}
