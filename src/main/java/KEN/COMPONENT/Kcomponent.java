/*
 * Adds placing itself into a Container to the Kposition and Kversion contracts.
 */
package KEN.COMPONENT;

import KEN.TOOL.Kposition;
import KEN.TOOL.Kversion;

import java.awt.Container;

public interface Kcomponent extends Kposition,Kversion{
	public void AddTo(Container c);
}
