/*
 * Reads ITSO products, either IPEs or cyclic logs, from card sectors and caches them per directory
 * entry. Subclasses supply the shell header, the directory file and raw sector reads. readProduct
 * follows the directory's SCT chain from an entry's starting sector, collects each sector's bytes
 * and parses them into a product. The cache list is emptied by reloadCard and refilled on the next
 * read. Support checks come from the card type and the RTD id from the shell header's ISRN.
 */
package com.ixmeto.rtd.enabler.types.card.itso;

import com.ixmeto.rtd.enabler.ChangeJourneyIntent;
import com.ixmeto.rtd.enabler.CardType;
import com.ixmeto.rtd.enabler.common.OtherUtils;
import com.ixmeto.rtd.enabler.types.Outcome;
import com.ixmeto.rtd.enabler.types.RTDEException;
import com.ixmeto.rtd.enabler.types.card.APDUHelper;
import com.ixmeto.rtd.enabler.types.card.CardInformation;
import com.ixmeto.rtd.enabler.types.itso.CyclicLog;
import com.ixmeto.rtd.enabler.types.itso.DirEntry;
import com.ixmeto.rtd.enabler.types.itso.Directory;
import com.ixmeto.rtd.enabler.types.itso.IPEDirEntry;
import com.ixmeto.rtd.enabler.types.itso.ITSOShell;
import com.ixmeto.rtd.enabler.types.itso.LogDirEntry;
import com.ixmeto.rtd.enabler.types.itso.Product;
import com.ixmeto.rtd.enabler.types.itso.ipe.IPE;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Logger;

public abstract class ITSOCard extends ChangeJourneyIntent {
	
	static final byte[] pattern = new byte[]{0x00, (byte) 0xA5, 0x5A, (byte) 0xA5, 0x5A, (byte) 0xA5, 0x5A, (byte) 0xA5};
	
	private final List<Product> products = new ArrayList<Product>();
	private final Logger LOGGER2 = Logger.getLogger(ITSOCard.class.getName());

	public ITSOCard(APDUHelper helper, String ID) {
		super(helper, CardType.ITSO, ID);
	}
	
	@Override
	public synchronized void reloadCard() {
		// Emptying the cache makes the next readProduct size it again and re-read every product.
		products.clear();
	}
	
	public abstract String getVersion();
	
	/**
	 * The sector argument is ignored, so every sector reports the shell header's single size.
	 */
	public int getSectorSize(int sector) {
		return getShellHeader().getSectorSize();
	}

	public abstract Directory getDirFile();

	public abstract ITSOCardType getCardType();
	
	public CardInformation getCardInformation() {
		return new CardInformation(this);
	}

	public abstract ITSOShell getShellHeader();

	@Override
	public final boolean isSupportedByRTD() {
		return getCardType().isSupportedByRTD();
	}

	/**
	 * Synchronized so the cache is filled and read by one thread at a time.
	 */
	public final synchronized Product readProduct(int dirEntryIndex) {
		try {
			if (products.size() == 0) { // If this is the first read attempt after a reload
				int k = 0;
				while (k < getShellHeader().getNumDirEntries()) {
					products.add(null);
					k++;
				}
			}

			DirEntry dirEntry = getDirFile().getDirEntry(dirEntryIndex);
			if (dirEntry == null) {
				throw new NullPointerException("Dir entry cannot be null");
			}

			// The cache is keyed by the entry's own index, not by the dirEntryIndex argument.
			if (products.get(dirEntry.getIndex()) != null) {
				LOGGER2.info("Returning cached IPE for Dir Entry " + dirEntry.getIndex());

				return products.get(dirEntry.getIndex());
			} else {
				LOGGER2.info("Reading TYP" + dirEntry.getTYP() + " IPE (Dir Entry " + dirEntry.getIndex() + ")...");
			}

			int starterSct = dirEntry.getIPEStartingSector();
			// Logging only: a chain is reported when the SCT slot for the starting sector points
			// somewhere other than itself.
			if (getDirFile().getSct() != null && getDirFile().getSct().length > starterSct && getDirFile().getSct()[starterSct - 1] != starterSct) {
				LOGGER2.info("First sector of IPE is " + starterSct + ", next is sector " + getDirFile().getSct()[starterSct - 1]);
			} else {
				LOGGER2.info("IPE is in sector " + starterSct);
			}

			List<byte[]> tryList = new ArrayList<byte[]>();
			tryList.add(readSector(starterSct));
			
			// Without an SCT mapping for this sector only the first sector is read
			if (getDirFile().getSct() != null && getDirFile().getSct().length >= starterSct) {
				// Setup next sector
				byte next = getDirFile().getSct()[starterSct - 1];
								
				// Get rest of IPE
				while (starterSct != next && !(next >= getShellHeader().getNumSectors() - 2)) {
					// A zero or negative SCT value ends the chain without reading it as a sector.
					if (next <= 0) {
						break;
					}

					// Example: start 5, SCT[4]=9, SCT[8]=9 reads sector 5, then 9; 9 points to
					// itself, so the loop stops. A next value of at least the sector count minus 2
					// also stops it.
					LOGGER2.info("Reading sector " + next + " of IPE, next is sector " + getDirFile().getSct()[next - 1]);

					starterSct = next;
					tryList.add(readSector(starterSct));
					
					// Setup next sector
					next = getDirFile().getSct()[next - 1];
					
				}

				// Only logs (TYP 34) may end their chain on a 0 entry; for IPEs it is an I/O
				// error.
				if (next == 0 && dirEntry.getTYP() != 34) {
					throw new RTDEException(new Outcome(null, Outcome.Code.ERROR_CM_IO), "IPE had next SCT entry of 0");
				}
			}

			try {
				Product product = null;			
				if (dirEntry.getTYP() == 34) { // If we are looking at a log, not an IPE
					
					// On CMD7 only the first sector is kept, split into bytes 0x00-0x2F and
					// 0x30-0x5F; any chained sectors are dropped.
					if (getCardType().equals(ITSOCardType.CMD7)) { // Split the first sector into two 48-byte halves
						byte[] orig = tryList.get(0);
						byte[] log = Arrays.copyOfRange(orig, 0x00, 0x30);
						byte[] record = Arrays.copyOfRange(orig, 0x30, 0x60);
						
						tryList.clear();
						tryList.add(log);
						tryList.add(record);
					}
					product = new CyclicLog((LogDirEntry) dirEntry, tryList);
					
					if (((CyclicLog) product).getCurrentRecord() == null) {
						LOGGER2.severe("Failed to parse records for log");
					}

					
				} else { // An IPE
					product = IPE.getInstance((IPEDirEntry) dirEntry, tryList);
				}

				products.set(dirEntry.getIndex(), product);

				return product;
			} catch (IndexOutOfBoundsException e) {
				
				// Nothing is cached on a parse failure, so a later call reads the sectors again.
				LOGGER2.severe("Failed to parse product");
				LOGGER2.severe(OtherUtils.getStackTrace(e));
				
				return null;
			}
		} catch (RTDEException e) {
			// RTDEException from readSector or the chain check leaves unchanged, though the method
			// declares no checked exception.
			throw sneakyThrow(e);
		}
	}

	public abstract byte[] readSector(int sectorNum) throws RTDEException;
	
	@Override
	public final String getRTDId() {
		return getShellHeader().getISRN(); 
	}

	// Rethrows a checked exception without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
