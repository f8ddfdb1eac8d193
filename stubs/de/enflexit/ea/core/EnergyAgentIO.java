// Stand-in for the host program's interface of an energy agent's IO.
package de.enflexit.ea.core;

import energy.FixedVariableList;

/**
 * Measurements read from a system and set points written to it.
 */
public interface EnergyAgentIO {

	public FixedVariableList getMeasurementsFromSystem();

	public void setMeasurementsFromSystem(FixedVariableList newMeasurements);

	public void setSetPointsToSystem(FixedVariableList newSetPoints);

	public FixedVariableList getSetPointsToSystem();

}
