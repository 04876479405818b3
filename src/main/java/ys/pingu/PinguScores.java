/*
 * Keeps a five-entry high-score table in static arrays, ordered from highest to lowest by
 * setScore, and saves it in the RMS record store "PinguScores". The constructor opens or creates
 * the store. If the store does not hold exactly five records, it rebuilds it with blank ones, then
 * reads each record into the arrays. doFinalize writes the arrays back and closes the store.
 * Record i+1 holds entry i as an int followed by a UTF string. Any stream or store failure clears
 * valid; after that the constructor returns early and doFinalize skips writing.
 */
package ys.pingu;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

class PinguScores {
	
	public static final int NUM_RECORDS = 5;
	
	private static RecordStore rs = null;
	private static int score[] = new int[NUM_RECORDS];
	private static String scoreName[] = new String[NUM_RECORDS];
	/**
	 * No shown code sets this back to true once it is cleared.
	 */
	private static boolean valid = true;
	
	public static void doFinalize(){
		// This only writes after the constructor has opened the store; otherwise it just sets rs
		// to null.
		if( valid && rs != null ){
		
			for( int i = 0; i < NUM_RECORDS; i++ ){
				
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				DataOutputStream     dos  = new DataOutputStream(baos);

				try {
					dos.writeInt(score[i]);
					dos.writeUTF(scoreName[i]);
				} catch( IOException ioe ){
					valid = false;
				}

				byte[] bUp = baos.toByteArray();
				
				try {
					// RMS record IDs start at 1, so entry i is written to record i+1.
					rs.setRecord( i + 1, bUp, 0, bUp.length );
				}catch( RecordStoreException rsEx ){
					valid = false;
				}
				
			} // end of for( int i = 0 )
			
			try {
				rs.closeRecordStore();
			} catch( RecordStoreException rsEx ){
				valid = false;
			}
		}
		// rs is cleared even after a failure, so a second call does nothing.
		rs= null;
		
	} // end of doFinalize()
	
	public PinguScores(){
		
		if( !valid ) return;
		
		// Defaults of score 0 and name " " are set here. They become the contents of a rebuilt
		// store and stay in any slot that cannot be read.
		for( int i = 0; i < NUM_RECORDS; i++ ){
			score[i] = 0;
			scoreName[i] = " ";
		}
		
		if( rs == null ) {
			try {
				rs = RecordStore.openRecordStore( "PinguScores", true );
				// recreate the store with empty entries if it has an unexpected size
				if( rs.getNumRecords() != NUM_RECORDS ) {
					rs.closeRecordStore();
					rs = null;
					RecordStore.deleteRecordStore( "PinguScores" );
					rs = RecordStore.openRecordStore( "PinguScores", true );
					
					for( int i = 0; i < NUM_RECORDS; i++ ){
						
						ByteArrayOutputStream baos = new ByteArrayOutputStream();
						DataOutputStream     dos  = new DataOutputStream(baos);

						try {
							dos.writeInt(score[i]);
							dos.writeUTF(scoreName[i]);
						} catch( IOException ioe ){
							valid = false;
						}

						byte[] bUp = baos.toByteArray();
						rs.addRecord( bUp, 0, bUp.length );
						
					} // end of for( int i = 0; )
					
				} // end of if( rs.getNumRecords() != NUM_RECORDS )
			} catch( RecordStoreException rsEx ){
				rs = null;
				valid = false;
			}
		} // end of if-clause
		
		if( !valid ) return;
		
		for( int i = 0; i < NUM_RECORDS; i++ ){
			try {
				ByteArrayInputStream bais = new ByteArrayInputStream( rs.getRecord( i + 1 ) );
				DataInputStream dis = new DataInputStream(bais);
				try {
				 score[i] = dis.readInt();
				 scoreName[i] = dis.readUTF();
				}catch( IOException ioe ){
					valid = false;
				}
			} catch( RecordStoreException rsEx ){
				valid = false;
			}
		} // end of for( int i=0; ... )
		
	} // end of PinguScores()

	public static void setScore( int s, String n ){
		
		// Finds the first slot whose score is strictly lower, shifts the nonzero entries below it
		// down one place, dropping the last, and inserts the new entry. For example, [50,30,0,0,0]
		// with s=40 becomes [50,40,30,0,0]. A score equal to an existing one does not displace it.
		for( int i = 0; i < NUM_RECORDS; i++ ){
			if( s > score[i] ){
				for( int j = (NUM_RECORDS-1); j > i; j-- ){
					if( score[j-1] > 0 ){
						score[j] = score[j-1];
						scoreName[j] = scoreName[j-1];
					}
				}
				score[i] = s;
				if( n != null ){ scoreName[i] = n; } else { scoreName[i] = " "; }
				break;
			}
		}
		
	}
	
	public static int getScore( int v ){
		// An index outside 0..4 returns -1.
		return v >= 0 && v < NUM_RECORDS ? score[v] : -1;
	}
	
	public static String getScoreName( int v ){
		return v >= 0 && v < NUM_RECORDS ? scoreName[v] : " ";
	}
	
	public static boolean isHighScore( int s ){
		
		// Returns true if s strictly beats any entry, so a score of 0 never qualifies.
		for( int i = 0; i < NUM_RECORDS; i++ ){
			if( s > score[i] ) { return true; }
		}
		
		return false;
		
	}

} // end of class
