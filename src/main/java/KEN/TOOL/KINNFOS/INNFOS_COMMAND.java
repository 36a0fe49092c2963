/*
 * Turns command arrays into UDP datagrams for motors at one IP and port. mean reads the code at
 * index 0 and the arguments after it, then calls one private sender; each opens a fresh socket and
 * builds a frame that starts 0xEE and ends 0xED. A frame holds a motor id byte, the opcode and a
 * two-byte length, then any data and check bytes. Only the position read waits for a reply, and
 * only it gives mean a non-null result; I/O failures are printed, not thrown.
 */
package KEN.TOOL.KINNFOS;

import KEN.TOOL.KserialCmmunicationWizard;
import KEN.TOOL.Kversion;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

abstract public class INNFOS_COMMAND implements Command,Grammer,Kversion {
	private int PORT;
	private String IP;
	public INNFOS_COMMAND(String IP,int PORT)
	{
		// A KINNFOS.IP system property, when set, overrides the IP argument; the port always comes
		// from the argument.
		this.IP=System.getProperty("KINNFOS.IP",IP);
		this.PORT=PORT;
	}
	
	/**
	 * Casts the slots after index 0 to the types its sender needs, so a missing slot or a wrong
	 * type throws out of here uncaught. Unknown codes do nothing. Returns null except for
	 * READ_POSITION, whose byte result is boxed.
	 */
	public Object mean(Object[] grammer){
		Integer k=null;
		int command=(Integer)grammer[0];
			switch (command){
			case MOVE:
				// grammer[3] picks the payload form: INTEGER takes an int position in slot 1,
				// FLOAT_POINT_NUMBER an int[] of four byte values, and any other value sends
				// nothing. Slot 2 is the motor id in both.
				if((Integer)grammer[3]==INTEGER)
				{
					DOITMOVE(
						(Integer) (grammer[1]), (Integer) (grammer[2])
					)
					;
				}
				else if((Integer)grammer[3]==FLOAT_POINT_NUMBER)
				{
					DOITMOVE(
							(int []) (grammer[1]),
							(Integer) (grammer[2])
					);
				}
			break;
			case MORTORS:
			DOITMORTORS();
			break;
			case ECB:
			DOITECB();
			break;
			case initialize:
			DOITinitialize(
				(Integer) grammer[1],
				(Integer) grammer[2]
			);
			break;
			case LOCK:
			DOITLOCK(
				(Integer) grammer[1]);
			break;
			case VALUE_MAX:
			DOITSETVALUEMAX(
					(Integer) (grammer[1]),
					(Integer) (grammer[2]));
			break;
			case VALUE_MIN:
			DOITSETVALUEMIN(
					(Integer) (grammer[1]),
					(Integer) (grammer[2])
			);
			break;
			case MODE_LIMIT:
			// Routes to the two-argument lock sender, so the frame still carries the LOCK opcode.
			DOITLOCK(
					(Integer) (grammer[1]),
					(Integer) (grammer[0])
			);
			break;
			case READ_POSITION:
				k=DOITREAD_POSITION(
						(Integer) (grammer[1]),
						(Integer) (grammer[2])
				);
			break;
			
			case ZEZO:
				// ZEZO is a MOVE frame with position 0 for motor grammer[1].
				DOITMOVE(
						0,
						(Integer) (grammer[1])
				);
			break;
		}
		return k;
	}
	
	/**
	 * Sends a four-byte MOVE payload whose first byte is the low 8 bits of Position and the rest
	 * zero; for example 260 goes out as 4 because of the (byte) cast.
	 */
	private void DOITMOVE(int Position,int mortorid) 
	{
		// Port 0 binds an ephemeral local port; try-with-resources closes the socket after the
		// single send.
		try (DatagramSocket sendSocket=new DatagramSocket(0)) {
			KserialCmmunicationWizard ksctw=new KserialCmmunicationWizard(IP,PORT);
			// makeCRC has to run before getCRC_N is read for the frame below.
			ksctw.makeCRC((char)Position,'\0','\0','\0');
			
			// Twelve bytes: 0xEE, motor id, opcode, length 0x0004, four data bytes, two check
			// bytes, 0xED. MOVE is a constant that fits a byte, so it needs no cast.
			byte []buffer={(byte)0xEE,
				(byte)(mortorid),
				MOVE,
				(byte)0x00,(byte)0x04,
				(byte) (Position),
				(byte)0x00,(byte)0x00,(byte)0x00,
				(byte) (ksctw.getCRC_N(0)),
				(byte) (ksctw.getCRC_N(1)),
				(byte)0xED,
			};
			// Bytes print signed, so 0xEE shows as -18 and 0xED as -19.
			for(byte e:buffer) System.out.print(e+" ");
			System.out.println();
			DatagramPacket dp=new DatagramPacket(buffer, buffer.length,InetAddress.getByName(IP),PORT);
			sendSocket.send(dp);
		} catch (IOException e) {
		System.out.println("ERROR!!");
			}
		
	}
	/**
	 * Same frame as the int overload, but all four data bytes come from float_modebox, which needs
	 * at least four entries; each is cut to its low 8 bits.
	 */
	private void DOITMOVE(int[] float_modebox,int mortorid)
	{
		try (DatagramSocket sendSocket=new DatagramSocket(0)) {
			KserialCmmunicationWizard ksctw=new KserialCmmunicationWizard(IP,PORT);
			ksctw.makeCRC((char)float_modebox[0],(char)float_modebox[1],(char)float_modebox[2],(char)float_modebox[3]);
			
			byte []buffer={(byte)0xEE,
				(byte)(mortorid),
				MOVE,
				(byte)0x00,(byte)0x04,
				(byte) (float_modebox[0]),
				(byte) (float_modebox[1]),
				(byte) (float_modebox[2]),
				(byte) (float_modebox[3]),
				(byte) (ksctw.getCRC_N(0)),
				(byte) (ksctw.getCRC_N(1)),
				(byte)0xED,
			};
			for(byte e:buffer) System.out.print(e+" ");
			System.out.println();
			DatagramPacket dp=new DatagramPacket(buffer, buffer.length,InetAddress.getByName(IP),PORT);
			sendSocket.send(dp);
		} catch (IOException e) {
		System.out.println("ERROR!!");
			}
	}
		
							
	/**
	 * Only initialize_start and initialize_end send anything: start sends data byte 0x01, end
	 * sends 0x00, each with a fixed check pair.
	 */
	private void DOITinitialize(int initialize_inner_command, int mortorid)
	{
		KserialCmmunicationWizard ksctw=new KserialCmmunicationWizard(IP,PORT);
		if(initialize_inner_command==initialize_start)
		{
			try (DatagramSocket sendSocket=new DatagramSocket(0)) {
				// One data byte, so the length field is 0x0001 and the frame is nine bytes.
				byte []buffer={(byte)0xEE,(byte)mortorid,initialize,0,1,(byte)0x01,(byte)0x7E,(byte)0x80,(byte)0xED};
				for(byte e:buffer) System.out.print(e+" ");

				System.out.println();
				DatagramPacket dp=new DatagramPacket(buffer, buffer.length,InetAddress.getByName(IP),PORT);
				sendSocket.send(dp);
			} catch (IOException e) {
				System.out.println("ERROR!!");
			}
		}
		else if(initialize_inner_command==initialize_end)
		{
			try (DatagramSocket sendSocket=new DatagramSocket(0)) {
				byte []buffer={(byte)0xEE,(byte)mortorid,initialize,(byte)0x00,(byte)0x01,(byte)0x00,(byte)0xBF,(byte)0x40,(byte)0xED};
				for(byte e:buffer) System.out.print(e+" ");
				
				System.out.println();
				DatagramPacket dp=new DatagramPacket(buffer, buffer.length,InetAddress.getByName(IP),PORT);
				sendSocket.send(dp);
			} catch (IOException e) {
				System.out.println("ERROR!!");
			}
		}
	}	
		
	/**
	 * Sends LOCK with the fixed data byte 6 and a fixed check pair.
	 */
	private void DOITLOCK(int mortorid)
	{
		try (DatagramSocket sendSocket=new DatagramSocket(0)) {
			byte []buffer={(byte)0xEE,(byte)mortorid,LOCK,0,1,6,(byte)0x3F,(byte)0x42,(byte)0xED};
			for(byte e:buffer) System.out.print(e+" ");
			System.out.println();
			DatagramPacket dp=new DatagramPacket(buffer, buffer.length,InetAddress.getByName(IP),PORT);
			sendSocket.send(dp);
		} catch (IOException e) {
		System.out.println("ERROR!!");
			}	
	}
	
	/**
	 * Sends LOCK with the caller's mode as its one data byte.
	 */
	private void DOITLOCK(int mortorid, int mode)
	{
		try (DatagramSocket sendSocket=new DatagramSocket(0)) {
			byte []buffer={(byte)0xEE,(byte)mortorid,LOCK,0,1,(byte)mode,(byte)0xBE,(byte)0x86,(byte)0xED};
			for(byte e:buffer) System.out.print(e+" ");
			
			System.out.println();
			DatagramPacket dp=new DatagramPacket(buffer, buffer.length,InetAddress.getByName(IP),PORT);
			sendSocket.send(dp);
		} catch (IOException e) {
		System.out.println("ERROR!!");
			}	
	}
	
	/**
	 * ECB and MORTORS frames have length 0, no data and no check bytes, and put 0x00 in the motor
	 * id slot.
	 */
	private void DOITECB()
	{
		try (DatagramSocket sendSocket=new DatagramSocket(0)) {
			byte []buffer={(byte)0xEE,(byte)0x00,ECB,0,0,(byte)0xED};
			for(byte e:buffer) System.out.print(e+" ");
			
			System.out.println();
			DatagramPacket dp=new DatagramPacket(buffer, buffer.length,InetAddress.getByName(IP),PORT);
			sendSocket.send(dp);
		} catch (IOException e) {
		System.out.println("ERROR!!");
			}	
	}
	
	private void DOITMORTORS()
	{
		try (DatagramSocket sendSocket=new DatagramSocket(0)) {
			byte []buffer={(byte)0xEE,(byte)0x00,MORTORS,0,0,(byte)0xED};
			for(byte e:buffer) System.out.print(e+" ");
			
			System.out.println();
			DatagramPacket dp=new DatagramPacket(buffer, buffer.length,InetAddress.getByName(IP),PORT);
			sendSocket.send(dp);
		} catch (IOException e) {
		System.out.println("ERROR!!");
			}	
	}
	
	/**
	 * Same layout as the integer MOVE frame, with opcode VALUE_MAX.
	 */
	private void DOITSETVALUEMAX(int max_value,int mortor_id) 
	{
		try (DatagramSocket sendSocket=new DatagramSocket(0)) {
			KserialCmmunicationWizard ksctw=new KserialCmmunicationWizard(IP,PORT);
			ksctw.makeCRC((char)max_value,'\0','\0','\0');
			
			// 131 does not fit a signed byte, so unlike the smaller opcodes it needs an explicit
			// cast; it goes out as 0x83, printed as -125.
			byte []buffer={(byte)0xEE,
				(byte)(mortor_id),
				(byte)VALUE_MAX,
				(byte)0x00,(byte)0x04,
				(byte) (max_value),
				(byte)0x00,(byte)0x00,(byte)0x00,
				(byte) (ksctw.getCRC_N(0)),
				(byte) (ksctw.getCRC_N(1)),
				(byte)0xED,
			};
			for(byte e:buffer) System.out.print(e+" ");
			System.out.println();
			DatagramPacket dp=new DatagramPacket(buffer, buffer.length,InetAddress.getByName(IP),PORT);
			sendSocket.send(dp);
		} catch (IOException e) {
		System.out.println("ERROR!!");
			}
	}
	private void DOITSETVALUEMIN(int min_value,int mortor_id) 
	{
		try (DatagramSocket sendSocket=new DatagramSocket(0)) {
			KserialCmmunicationWizard ksctw=new KserialCmmunicationWizard(IP,PORT);
			ksctw.makeCRC((char)min_value,'\0','\0','\0');
			
			// 132 likewise needs the cast and goes out as 0x84, printed as -124.
			byte []buffer={(byte)0xEE,
				(byte)(mortor_id),
				(byte)VALUE_MIN,
				(byte)0x00,(byte)0x04,
				(byte) (min_value),
				(byte)0x00,(byte)0x00,(byte)0x00,
				(byte) (ksctw.getCRC_N(0)),
				(byte) (ksctw.getCRC_N(1)),
				(byte)0xED,
			};
			for(byte e:buffer) System.out.print(e+" ");
			System.out.println();
			DatagramPacket dp=new DatagramPacket(buffer, buffer.length,InetAddress.getByName(IP),PORT);
			sendSocket.send(dp);
		} catch (IOException e) {
		System.out.println("ERROR!!");
			}
	}
	
	/**
	 * Sends a six-byte READ_POSITION request and returns byte l of the reply, sign-extended, so
	 * 0xF0 comes back as -16.
	 */
	private int DOITREAD_POSITION(int mortor_id,int l) 
	{
		int k=0;
		try (DatagramSocket sendSocket=new DatagramSocket(0)) {
			byte []buffer={(byte)0xEE,(byte)mortor_id,READ_POSITION,0,0,(byte)0xED};
			DatagramPacket dp=new DatagramPacket(buffer, buffer.length,InetAddress.getByName(IP),PORT);
			// Twelve bytes are kept for the reply; a longer datagram is cut to fit.
			byte []bufferRead=new byte[12];
			DatagramPacket rp=new DatagramPacket(bufferRead,12);
			// Each receive waits at most 3000 ms, so three failed attempts take about nine
			// seconds.
			sendSocket.setSoTimeout(3000);
			int TryTimesCount=0,MAXTimes=3;
			boolean receivedResponce=false;
			// resend on timeout, up to MAXTimes attempts
			do{
				// A receive timeout throws SocketTimeoutException, an InterruptedIOException
				// caught below; other IOExceptions leave both the loop and the method.
				try{
					// The request is sent again on every attempt.
					sendSocket.send(dp);
					sendSocket.receive(rp);
					receivedResponce=true;
				}
				catch(InterruptedIOException e) 
				{
				System.out.println(">>>Catch now");
				TryTimesCount++;
				}
			}
			while(receivedResponce==false&&TryTimesCount<MAXTimes);
			// Reached even when every attempt timed out; bufferRead is then still all zeros, so 0
			// is returned. An l outside 0..11 throws ArrayIndexOutOfBoundsException, which is not
			// caught here.
			k=rp.getData()[l];
			return k;
		} catch (IOException e) {
		System.out.println(">>>ERROR!!");
			}
		// Reached only after an IOException, returning 0.
		return k;
	}
}
