// Stand-in for the host program's settings of a network component type.
package org.awb.env.networkModel.settings;

/**
 * The settings of a component type, here its domain.
 */
public class ComponentTypeSettings {

	private String domain;

	public ComponentTypeSettings(String domain) {
		this.domain = domain;
	}

	public String getDomain() {
		return this.domain;
	}

}
