// Stand-in for the host program's energy interface.
package energy.optionModel;

/**
 * An interface for one energy carrier, described by its domain model.
 */
public class EnergyInterface extends TechnicalInterface {

	private EnergyCarrier energyCarrier;
	private Object domainModel;

	public EnergyCarrier getEnergyCarrier() {
		return this.energyCarrier;
	}

	public void setEnergyCarrier(EnergyCarrier energyCarrier) {
		this.energyCarrier = energyCarrier;
	}

	public Object getDomainModel() {
		return this.domainModel;
	}

	public void setDomainModel(Object domainModel) {
		this.domainModel = domainModel;
	}

}
