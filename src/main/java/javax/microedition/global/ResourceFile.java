package javax.microedition.global;

import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.util.Hashtable;

import javax.microedition.io.ConnectionNotFoundException;

/*
 * Internal class for reading a resource file into a hashtable and obtaining resources
 * from the file.
 */
class ResourceFile {

	/**
	 * Corresponding to a string resource.
	 */
	public static final byte RESOURCETYPE_STRING = 1;
	
	/**
	 * Corresponding to a binary resource.
	 */
	public static final byte RESOURCETYPE_BINARY = 0x10;

	/**
	 * Corresponding to the last resource ID, which occurs in the footer.
	 */
	public static final byte RESOURCETYPE_END = 0;

	public static final int RESOURCEID_SMALLEST = 0;
	public static final int RESOURCEID_LARGEST = Integer.MAX_VALUE;
	/**
	 * The end marker id equals Integer.MIN_VALUE. Being negative, it lies outside
	 * 0..Integer.MAX_VALUE and cannot clash with a resource id.
	 */
	public static final int RESOURCEID_END = 0x80000000;

	/**
	 * Each header entry is a 4-byte id, a 1-byte type and a 3-byte offset, so offsets reach at
	 * most 16777215.
	 */
	private static int HEADER_ENTRY_LENGTH = 8;
	
	private static byte[] EXPECTED_SIGNATURE = {(byte) 0xee, 0x4d, 0x49, 0x10};

	/*
	 * Checks that the exception at the end of the header has the expected format.
	 * No information is lost here, because the offset and resource length corresponding to
	 * the id ending the header is stored with the previous resource id.
	 */
	private static byte[] EXPECTED_END_HEADER = {(byte) 0x80, 0, 0, 0, 0};

	
	private Hashtable resources;
	private String file;

	
	private ResourceFile(String resourceFile) {
		file = resourceFile;
		// The whole header is read here. Resource bytes are read on demand, reopening the file for
		// each getResource call.
		initializeResourceTable();
	}

	/**
	 * Opens a resource file for resource lookup.
	 *
	 * @param resourceFile The filename (including any directory structure in the resource directory) of the
	 * resource file.
	 *
	 * @return A ResourceFile object encapsulating the data in the resource file.
	 */
	public static ResourceFile getResourceFile(String resourceFile) {
		return new ResourceFile(resourceFile);
	}


	/**
	 * Checks whether a given resource ID exists in this ResourceFile.
	 *
	 * @param id ID of the resource to look up.
	 *
	 * @return <code>true</code> if the resource is found in the
	 * ResourceFile, <code>false</code> otherwise.
	 */
	public boolean resourceExists(int id) {
		return resources.containsKey(new Integer(id));
	}

	
	/**
	 * Get the type of the given resource.
	 *
	 * @param id The ID of the resource to look up.
	 *
	 * @return the type of the resource.
	 * 
	 * @exception ResourceException if the resource is not present in this ResourceFile.
	 */
	public int getResourceType(int id) {
		if (!resourceExists(id)){
			throw new ResourceException(ResourceException.RESOURCE_NOT_FOUND,
					Msg.getString("JSR238007", id));
		}
		return ((HeaderEntry) resources.get(new Integer(id))).getType();
	}

	
	/**
	 * Get the resource corresponding to an ID.
	 * 
	 * @param id The ID of the object to load.
	 * 
	 * @return The resource as an array of bytes.
	 * 
	 * @exception ResourceException if an I/O error occurs retrieving the resource.
	 */
	public byte[] getResource(int id){
		HeaderEntry header = (HeaderEntry) resources.get(new Integer(id));
		if (header != null) {
			// An unknown type is only reported when the resource is fetched, not when the header
			// is read.
			if (!header.isValidType()) {
				throw new ResourceException(ResourceException.UNKNOWN_RESOURCE_TYPE,
					Msg.getString("JSR238008", header.getType()));
			} else {
				byte[] resource =  new byte[header.getLength()];
				/*
				 * If the resource being loaded is the empty string, an empty byte array
				 * is returned.
				 */
				if (resource.length != 0){
					DataInputStream s;
					try {
						// A stream may skip or read fewer bytes than asked.
						s = new DataInputStream(getClass().getResourceAsStream(file));
						// skipBytes may skip fewer bytes at the end of the stream. A short skip is
						// turned into EOFException and so reaches DATA_ERROR. Offsets count from
						// the start of the file.
						if (s.skipBytes(header.getOffset()) != header.getOffset()) {
							throw new EOFException();
						}
						s.readFully(resource);
					} catch (ConnectionNotFoundException ef){
						throw new ResourceException(ResourceException.DATA_ERROR,Msg.getString("JSR238009", file));
					} catch (IOException e) {
						throw new ResourceException(ResourceException.DATA_ERROR, Msg.getString("JSR23800a", file));
					}
				}
				return resource;
			}
		} else{
			throw new ResourceException(ResourceException.RESOURCE_NOT_FOUND,
					Msg.getString("JSR238007", id));
		}		
	}


	/**
	 * Return the current number of entries in the header of the resource file.
	 * 
	 * @return the number of resources in the file.
	 */
	public int resourceCount(){
		return resources.size();
	}	

	/*
	 * Initializes the hashtable of resources.
	 */
	private void initializeResourceTable(){
		DataInputStream s;
		try {
			// getResourceAsStream returns null for a missing file. The wrapped null then throws
			// NullPointerException on the first read, which is caught below.
			s = new DataInputStream(getClass().getResourceAsStream(file));
			resources = new Hashtable();
		
			byte[] signature = new byte[4];
			try {
				s.readFully(signature);	
			} catch (NullPointerException e) {
				throw new ResourceException(ResourceException.DATA_ERROR, Msg.getString("JSR238009", file));
			}
			
			if (!Util.byteArrayEquals(EXPECTED_SIGNATURE, signature)){
				throw new ResourceException(ResourceException.DATA_ERROR, Msg.getString("JSR23800b", file));
			}
			byte[] lengthBytes = new byte[4];
			s.readFully(lengthBytes);
			
			int headerLength = Util.byteArrayToInt(lengthBytes);
			/*
			 * The header length must be an integral multiple of the size of a single header entry.
			 * Otherwise there must be some data missing or extra data present.
			 */
			if (headerLength % HEADER_ENTRY_LENGTH != 0){
				throw new ResourceException(ResourceException.DATA_ERROR, 
						Msg.getString("JSR23800c"));
			}
			/*
			 * Since in header_length every entry includes the header lengths, remove it
			 * to get a correct resource count. There is an additional footer which informs
			 * of the offset of the last resource and the length of the last resource, both
			 * of which are stored with the previous resource ID instead
			 */
			
			int n = (headerLength / HEADER_ENTRY_LENGTH) - 1;
			// Entries are read pairwise, because a resource's length is the next entry's offset
			// minus its own. A header length of 24 reads three entries and stores two resources.
			byte[] entry = new byte[HEADER_ENTRY_LENGTH];
			s.readFully(entry);
			for (int i = 0; i < n; i++) {
				byte[] lastEntry = entry;
				entry = new byte[HEADER_ENTRY_LENGTH];
				s.readFully(entry);
				HeaderEntry header = new HeaderEntry(lastEntry, entry);
				int sz = resources.size();
				resources.put(new Integer(header.getID()), header);
				// Hashtable.put replaces an existing key, so an unchanged size means a duplicate
				// id.
				if (resources.size() != sz + 1) {
					throw new ResourceException(ResourceException.DATA_ERROR,
						Msg.getString("JSR23800d", header.getID()));
				}
			}
			/*
			 * Check that there is an exception at the end of the header as expected
			 * in the specification.
			 */
			if (Util.byteArrayEquals(entry, EXPECTED_END_HEADER, 0)){
				s.close();
			} else {
				throw new ResourceException(ResourceException.DATA_ERROR, 
						Msg.getString("JSR23800e"));
			}
		} catch (ConnectionNotFoundException ef){
			throw new ResourceException(ResourceException.DATA_ERROR, Msg.getString("JSR238009", file));
		} catch (IOException e) {
			throw new ResourceException(ResourceException.DATA_ERROR, Msg.getString("JSR23800a", file));
		}
	}

	/** 
	 * Determine if the resource id is in range and correctly formed.
	 * @param id the resource id to check
	 * @return <code>true</code> if the id is within the valid range
	 */
	public static boolean isResourceIDInRange(int id){
		// Any non-negative int is in range. The end marker id is negative and fails.
		if (id < RESOURCEID_SMALLEST || id > RESOURCEID_LARGEST){
			return false;
		}
		return true;
	}	

	
	
	/**
	 * This is an inner class so that its error message can name the file.
	 */
	private class HeaderEntry {

		private int id;
		private int offset;
		private int type;
		private int length;
		
		public HeaderEntry (byte[] currentEntry, byte[] nextEntry){
			if(currentEntry.length != HEADER_ENTRY_LENGTH || nextEntry.length != HEADER_ENTRY_LENGTH){
				throw new ResourceException(ResourceException.DATA_ERROR, Msg.getString("JSR23800f", file));
			}
			id = Util.byteArrayToInt(currentEntry, 0, 4);
			type = Util.byteArrayToInt(currentEntry, 4,1);
			offset = Util.byteArrayToInt(currentEntry, 5,3);
			// Offsets 100 and 160 give a length of 60.
			length = Util.byteArrayToInt(nextEntry, 5,3) - offset;
		}
		

		public boolean isValidType(){
			if ((type != RESOURCETYPE_BINARY) && (type != RESOURCETYPE_STRING)){
				return false;
			}
			
			return true;
		}


		public int getOffset(){
			return offset;
		}
		
		public int getType(){
			return type;
		}

		public int getLength(){
			return length;
		}

		public int getID(){
			return id;
		}

	}

}
