// Stand-in for the host program's base class of a flow through an interface.
package energy.optionModel;

/**
 * A flow of energy or goods through a technical interface.
 */
public abstract class AbstractInterfaceFlow {

}
