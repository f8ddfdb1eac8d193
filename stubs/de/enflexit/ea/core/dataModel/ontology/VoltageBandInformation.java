// Stand-in for the host program's ontology action that informs an agent of a voltage band.
package de.enflexit.ea.core.dataModel.ontology;

import jade.content.AgentAction;

/**
 * Informs an agent of the current voltage band of its grid.
 */
public class VoltageBandInformation implements AgentAction {

	private static final long serialVersionUID = 1L;

	private VoltageBand voltageBand;

	public VoltageBand getVoltageBand() {
		return this.voltageBand;
	}

	public void setVoltageBand(VoltageBand voltageBand) {
		this.voltageBand = voltageBand;
	}

	/**
	 * Returns the band, or an empty one where none is set.
	 */
	public VoltageBand getVoltageBandNotNull() {
		if (this.voltageBand == null) {
			return new VoltageBand();
		}
		return this.voltageBand;
	}

}
