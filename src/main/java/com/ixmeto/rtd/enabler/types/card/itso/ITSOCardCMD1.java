package com.ixmeto.rtd.enabler.types.card.itso;

import com.ixmeto.rtd.enabler.types.Outcome;
import com.ixmeto.rtd.enabler.types.RTDEException;
import com.ixmeto.rtd.enabler.types.card.MifareClassicHelper;
import com.ixmeto.rtd.enabler.types.itso.Directory;

import java.util.logging.Logger;

public final class ITSOCardCMD1 extends ITSOCardMifareClassic {		
	
	/**
	 * Stays null until reloadCard has run.
	 */
	private Directory directory;
	private Logger LOGGER3 = Logger.getLogger(ITSOCardCMD1.class.getName());
	
	public ITSOCardCMD1(MifareClassicHelper helper, String ID) {
		super(helper, ID);

		LOGGER3.info("Checking if card is CMD1 (Mifare Classic 1K)...");

		refreshCard();
		
		LOGGER3.info("Card is CMD1.");
	}
	
	@Override
	public final ITSOCardType getCardType() {
		return ITSOCardType.CMD1;
	}

	// Returns what will be used as the directory file in getDirFile()
	@Override
	public final Directory getDirFile() {
										
		return directory;
	}
	
	@Override
	public final void reloadCard() {
		super.reloadCard();
		
		// 2 Directory files
		Directory file1;
		Directory file2;
		
		try {
			// Sectors 14 and 15 hold the two directory copies.
			file1 = new Directory(getShellHeader(), readSector(14), 0, false);
			
			// "Read Data" the blocks for the 2nd directory file
			file2 = new Directory(getShellHeader(), readSector(15), 0, false);
			
			// Use whichever is newer as the "primary"
			Directory newestFile;
			
			// When file1 is not newer, file2 is used.
			if (file1.isNewerThan(file2)) { // File 1 is newer
				newestFile = file1;		
			} else {
				newestFile = file2;		
			}
			
			// Assigned only after both copies parse, so a failure keeps the previous directory.
			this.directory = newestFile;
			this.directory.setShellBlocked(getShellHeader());
			
			return;
		} catch (IndexOutOfBoundsException e) {
			// A directory that fails to parse is reported as an unsupported card.
			throw sneakyThrow(new RTDEException(new Outcome(null, Outcome.Code.ERROR_CM_UNSUPPORTED), "Failed to parse directory files for Mifare 1K", e));
		}				
	}
	
	@Override
	public final byte[] readSector(int sectorNum) {
		return super.readSector(sectorNum);
	}

	// Rethrows a checked exception without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
