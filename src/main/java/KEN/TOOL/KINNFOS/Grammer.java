/*
 * Packs a command code and its arguments into the array mean reads, code first.
 */
package KEN.TOOL.KINNFOS;

import KEN.TOOL.Kversion;

public interface Grammer extends Command,Kversion{
	
	public static Object[] grammer(int command , Object... value)
	{
		Object []obj=new Object[value.length+1];
		obj[0]=command;
		for(int i=1;i<obj.length;i++){
			obj[i]=value[i-1];
		}
		return obj;
	}
	
}
