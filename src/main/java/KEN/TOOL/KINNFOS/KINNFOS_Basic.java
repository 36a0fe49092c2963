/*
 * Applies one command to a group of motor ids: it builds each request with Grammer.grammer and
 * passes it to mean, one frame per id in array order. The two-argument constructor leaves the
 * group null until setGroupMortor_id runs, and until then every group method throws
 * NullPointerException.
 */
package KEN.TOOL.KINNFOS;

import KEN.TOOL.Kversion;

public class KINNFOS_Basic extends INNFOS_COMMAND implements Kversion{
	private int[] GroupMortor_id;

	public KINNFOS_Basic(String IP,int PORT)
		{
			super(IP,PORT);
		}
	public KINNFOS_Basic(String IP, int PORT, int ... GroupMortor_id)
		{
		super(IP,PORT);
		this.GroupMortor_id=GroupMortor_id;
		}
	
	public Object KINNFOS_INITIALIZE_START()
	{
		for(int i:GroupMortor_id)
		{
			mean(Grammer.grammer(initialize,initialize_start,i));
		}
		// Always null, since none of these commands yields a result.
		return null;
	}
	
	public Object KINNFOS_INITIALIZE_END()
	{
		for(int i:GroupMortor_id)
		{
			mean(Grammer.grammer(initialize,initialize_end,i));
		}
		return null;
	}
	
	public Object KINNFOS_ZEZO()
	{
		for(int i:GroupMortor_id)
		{
			mean(Grammer.grammer(ZEZO,i));
		}
		return null;
	}
	
	public Object KINNFOS_LOCK()
	{
		for(int i:GroupMortor_id)
		{
			mean(Grammer.grammer(LOCK,i));
		}
		return null;
	}
	
	public void setGroupMortor_id(int ... GroupMortor_id)
	{
		this.GroupMortor_id=GroupMortor_id;
	}
	
}
