// Stand-in for the host program's base class of a technical system's calculations.
package energy.calculations;

import energy.OptionModelController;
import energy.optionModel.AbstractInterfaceFlow;
import energy.optionModel.Duration;
import energy.optionModel.EnergyFlowInWatt;
import energy.optionModel.TechnicalInterface;
import energy.optionModel.TechnicalSystemStateEvaluation;

/**
 * Calculates the durations and flows of a technical system's states.
 */
public abstract class AbstractOptionModelCalculation {

	/** The kind of duration asked for. */
	public enum DurationType {
	}

	protected OptionModelController optionModelController;

	public AbstractOptionModelCalculation(OptionModelController optionModelController) {
		this.optionModelController = optionModelController;
	}

	public abstract Duration getDuration(DurationType durationType, TechnicalSystemStateEvaluation tsse);

	public abstract AbstractInterfaceFlow getEnergyOrGoodFlow(TechnicalSystemStateEvaluation tsse, TechnicalInterface ti, boolean isManualConfiguration);

	public abstract EnergyFlowInWatt getEnergyFlowForLosses(TechnicalSystemStateEvaluation tsse);

}
