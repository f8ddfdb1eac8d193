// Stand-in for the host program's domain model of an electric interface.
package energy.domain;

/**
 * The phase and the power type that an electric interface stands for.
 */
public class DefaultDomainModelElectricity {

	/** The phase of an electric interface. */
	public enum Phase {
		AllPhases,
		L1,
		L2,
		L3
	}

	/** The kind of power of an electric interface. */
	public enum PowerType {
		ActivePower,
		ReactivePower,
		ApparentPower
	}

	private Phase phase;
	private PowerType powerType;

	public Phase getPhase() {
		return this.phase;
	}

	public void setPhase(Phase phase) {
		this.phase = phase;
	}

	public PowerType getPowerType() {
		return this.powerType;
	}

	public void setPowerType(PowerType powerType) {
		this.powerType = powerType;
	}

}
