/*
 * Checks TransformatorCalculation on hand-built state evaluations. For all phases, the summed
 * interface flows are weighed with an efficiency. For one phase, power comes from current, voltage
 * and angle, with fallbacks. A non-electric interface gives null. The calculation uses the option
 * model controller of a TransformerAgent that is never started on a platform.
 */
package valnelix.agent.depricated.transformer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static valnelix.agent.depricated.transformer.TransformerExample.newElectricInterface;
import static valnelix.agent.depricated.transformer.TransformerExample.newFixedDouble;

import energy.domain.DefaultDomainModelElectricity.Phase;
import energy.domain.DefaultDomainModelElectricity.PowerType;
import energy.optionModel.EnergyCarrier;
import energy.optionModel.EnergyFlowInWatt;
import energy.optionModel.EnergyInterface;
import energy.optionModel.TechnicalSystemStateEvaluation;
import energy.optionModel.UsageOfInterfaceEnergy;

import org.junit.Test;

/**
 * Computes the transformer's power from states of the option model.
 */
public class TransformatorCalculationTest {

	/**
	 * The agent is only constructed, never started, so its model and controller here come from the
	 * getter alone, without JADE.
	 */
	private TransformatorCalculation calculation = new TransformatorCalculation(new TransformerAgent().getInternalDataModel().getOptionModelController());

	private double power(TechnicalSystemStateEvaluation tsse, Phase phase, PowerType powerType) {
		return ((EnergyFlowInWatt) this.calculation.getEnergyOrGoodFlow(tsse, newElectricInterface(phase, powerType), false)).getValue();
	}

	@Test
	public void allPhasesWeighFlowsWithEfficiency() {
		TechnicalSystemStateEvaluation tsse = new TechnicalSystemStateEvaluation();
		// NY weighs the interface flows: 3000 W × 0.98 = 2940 W active and 4000 W × 0.98 = 3920 W
		// reactive.
		tsse.getIOlist().add(newFixedDouble("NY", 0.98));
		for (String interfaceID : new String[] { "L1 P", "L1 Q" }) {
			UsageOfInterfaceEnergy usage = new UsageOfInterfaceEnergy();
			usage.setInterfaceID(interfaceID);
			usage.setEnergyFlow(new EnergyFlowInWatt());
			usage.getEnergyFlow().setValue(interfaceID.endsWith("P") ? 3000 : 4000);
			tsse.getUsageOfInterfaces().add(usage);
		}
		assertEquals(2940, this.power(tsse, Phase.AllPhases, PowerType.ActivePower), 1e-9);
		assertEquals(3920, this.power(tsse, Phase.AllPhases, PowerType.ReactivePower), 1e-9);
		// Apparent power is the hypotenuse of the two weighed flows: √(2940² + 3920²) = 4900 W,
		// the same as 5000 W × 0.98.
		assertEquals(4900, this.power(tsse, Phase.AllPhases, PowerType.ApparentPower), 1e-9);
	}

	@Test
	public void onePhaseUsesItsCurrentOrTheFallback() {
		TechnicalSystemStateEvaluation tsse = new TechnicalSystemStateEvaluation();
		tsse.getIOlist().add(newFixedDouble("PHI", 0.5));
		// With only PHI present, the calculation falls back to 100 A and 230 V: 100 × 230 × cos
		// 0.5 ≈ 20184 W.
		assertEquals(100 * 230 * Math.cos(0.5), this.power(tsse, Phase.L1, PowerType.ActivePower), 1e-9);
		tsse.getIOlist().add(newFixedDouble("CURRENT L1", 20));
		tsse.getIOlist().add(newFixedDouble("CURRENT L2", 30));
		tsse.getIOlist().add(newFixedDouble("VOLTAGE L123", 225));
		// Once the phase current and set point are present, they are used: 20 × 225 × cos 0.5 ≈
		// 3949 W for L1 active. L2 reactive uses the sine, 30 × 225 × sin 0.5 ≈ 3236 W.
		assertEquals(20 * 225 * Math.cos(0.5), this.power(tsse, Phase.L1, PowerType.ActivePower), 1e-9);
		assertEquals(30 * 225 * Math.sin(0.5), this.power(tsse, Phase.L2, PowerType.ReactivePower), 1e-9);
	}

	@Test
	public void nonElectricInterfaceGivesNull() {
		EnergyInterface heatInterface = new EnergyInterface();
		heatInterface.setEnergyCarrier(EnergyCarrier.HEAT);
		assertNull(this.calculation.getEnergyOrGoodFlow(new TechnicalSystemStateEvaluation(), heatInterface, false));
	}

}
