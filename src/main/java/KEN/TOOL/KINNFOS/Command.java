/*
 * Integer codes shared by the command classes: MOVE, LOCK, initialize, ECB, MORTORS, VALUE_MAX,
 * VALUE_MIN and READ_POSITION are written as a frame's opcode byte, the rest only pick branches in
 * mean.
 */
package KEN.TOOL.KINNFOS;

import KEN.TOOL.Kversion;

public interface Command extends Kversion{
	public static final int MOVE=10;
	public static final int LOCK=7;
	public static final int initialize=42;
	public static final int ECB=68;
	public static final int MORTORS=2;
	public static final int VALUE_MAX=131;
	public static final int VALUE_MIN=132;
	public static final int MODE_LIMIT=8;
	public static final int READ_POSITION=6;
	
	
	public static final int ZEZO=100;
	public static final int initialize_start=200;
	public static final int initialize_end=201;
	
	public static final int INTEGER=300;
	public static final int FLOAT_POINT_NUMBER=301;
	
}
