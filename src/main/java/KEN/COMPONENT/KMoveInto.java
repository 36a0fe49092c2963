/*
 * Contract for a container that takes a component inside itself.
 */
package KEN.COMPONENT;

import java.awt.Component;

public interface KMoveInto {
	public void MoveInto(Component components);
}
