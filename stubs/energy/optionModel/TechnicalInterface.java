// Stand-in for the host program's base class of a technical system's interface.
package energy.optionModel;

/**
 * An interface through which a technical system exchanges energy or goods.
 */
public abstract class TechnicalInterface {

}
