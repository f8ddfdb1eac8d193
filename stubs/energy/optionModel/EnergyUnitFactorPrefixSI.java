// Stand-in for the host program's SI prefixes of energy units.
package energy.optionModel;

/**
 * The SI prefix of an energy unit.
 */
public enum EnergyUnitFactorPrefixSI {
	NONE_0
}
