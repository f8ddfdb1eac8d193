// Stand-in for the host program's energy carriers.
package energy.optionModel;

/**
 * The carrier of the energy that flows through an interface.
 */
public enum EnergyCarrier {
	ELECTRICITY,
	HEAT
}
