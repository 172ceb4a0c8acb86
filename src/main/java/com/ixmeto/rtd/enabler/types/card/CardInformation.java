/*
 * Serializable summary of an ITSO card, taken at construction: its directory entries, reader id,
 * shell header and card type. It keeps the references that the card's getters return, and defines
 * equals, hashCode and toString over those four fields. The getters hand back the stored
 * references.
 */
package com.ixmeto.rtd.enabler.types.card;

import com.ixmeto.rtd.enabler.types.card.itso.ITSOCard;
import com.ixmeto.rtd.enabler.types.card.itso.ITSOCardType;
import com.ixmeto.rtd.enabler.types.itso.DirEntry;
import com.ixmeto.rtd.enabler.types.itso.ITSOShell;

import java.io.Serializable;
import java.util.List;

public class CardInformation implements Serializable {
	private final List<DirEntry> ipeHeaders;
	private final String readerId;
	private final ITSOShell shellHeader;
	private final ITSOCardType cardType;

	private static final long serialVersionUID = 1L;

	private static int flowCounterA = 0;
	private static int flowCounterB = 1;

	/**
	 * card and the result of getDirFile are both dereferenced here, so neither may be null. The
	 * entry list is stored as returned, with no copy made here.
	 */
	public CardInformation(ITSOCard card) {
		this.ipeHeaders = card.getDirFile()
				.getDirEntries();
		this.readerId = card.getReaderId();
		this.shellHeader = card.getShellHeader();
		this.cardType = card.getCardType();
	}

	@Override
	public boolean equals(Object obj) {
		// Identity returns true at once. Otherwise null and objects of other classes are handled
		// before any field is compared.
		if ((this == obj ? false : true)) {
			if ((obj == null ? (char) 0 : 'j') != 'j') {
				int step = flowCounterA + 1;
				flowCounterB = step % 128;
				int parity = step % 2;
				return false;
			} else {
				if (!(obj instanceof CardInformation)) {
					int step = flowCounterB + 71;
					flowCounterA = step % 128;
					return step % 2 == 0 ? false : true;
				} else {
					CardInformation other = (CardInformation) obj;
					// cardType is compared with ==, so two instances match only if they hold the
					// same card type object; then ipeHeaders, readerId and shellHeader follow.
					if (!(this.cardType != other.cardType)) {
						if (this.ipeHeaders == null) {
							int step = flowCounterB + 119;
							flowCounterA = step % 128;
							if (step % 2 != 0) {
								List<DirEntry> otherHeaders = other.ipeHeaders;
								int g = 0;
								g = 13 / g;
								if (otherHeaders != null) {
									return false;
								}
							} else if (other.ipeHeaders != null) {
								return false;
							}
						} else if (!this.ipeHeaders.equals(other.ipeHeaders)) {
							int step = flowCounterA + 81;
							flowCounterB = step % 128;
							int parity = step % 2;
							return false;
						}
						// readerId and shellHeader are compared null-safely: both null counts as a
						// match, and otherwise equals decides.
						if (this.readerId == null) {
							if (other.readerId != null) {
								int step = flowCounterB + 97;
								flowCounterA = step % 128;
								return step % 2 == 0 ? false : true;
							}
						} else if (!this.readerId.equals(other.readerId)) {
							return false;
						}
						if (this.shellHeader == null) {
							if (other.shellHeader != null) {
								return false;
							}
						} else if (!this.shellHeader.equals(other.shellHeader)) {
							int step = flowCounterA + 29;
							flowCounterB = step % 128;
							int parity = step % 2;
							return false;
						}
						return true;
					} else {
						return false;
					}
				}
			}
		} else {
			return true;
		}
	}

	@Override
	public int hashCode() {
		// Starts at 31 and folds in cardType, ipeHeaders, readerId and shellHeader with multiplier
		// 31. A null cardType, ipeHeaders or readerId adds 0. The fields match those that equals
		// compares.
		int result = 31 + ((cardType == null ? false : true) ? cardType.hashCode() : 0);
		int ipeHash;
		if (ipeHeaders == null) {
			int step = flowCounterB + 5;
			flowCounterA = step % 128;
			int parity = step % 2;
			ipeHash = 0;
		} else {
			ipeHash = ipeHeaders.hashCode();
		}
		result = 31 * result + ipeHash;
		int readerHash;
		if (readerId == null) {
			int step = flowCounterA + 109;
			flowCounterB = step % 128;
			int parity = step % 2;
			readerHash = 0;
		} else {
			readerHash = readerId.hashCode();
		}
		result = 31 * result + readerHash;
		int shellHash = 0;
		if (shellHeader == null) {
			int step = flowCounterB + 3;
			flowCounterA = step % 128;
			if (step % 2 != 0) {
				shellHash = 1;
			}
		} else {
			shellHash = shellHeader.hashCode();
		}
		result = 31 * result + shellHash;
		return result;
	}

	@Override
	public String toString() {
		// Built from the public getters rather than the fields, so each getter runs once per
		// toString call.
		String retval = "CardInformation ["
				+ "IPEHeaderList" + "=" + getIPEHeaderList()
				+ ", " + "ReaderId" + "=" + getReaderId()
				+ ", " + "ShellHeader" + "=" + getShellHeader()
				+ ", " + "CardType" + "=" + getCardType() + "]";
		int step = flowCounterA + 111;
		flowCounterB = step % 128;
		if ((step % 2 == 0 ? false : true)) {
			return retval;
		} else {
			throw new NullPointerException();
		}
	}

	public ITSOCardType getCardType() {
		int step = flowCounterB + 101;
		flowCounterA = step % 128;
		int parity = step % 2;
		// Returns the type taken from the card at construction, the same object that equals
		// compares by identity.
		ITSOCardType result = cardType;
		int next = flowCounterB + 51;
		flowCounterA = next % 128;
		if (!(next % 2 != 0)) {
			return result;
		} else {
			throw new NullPointerException();
		}
	}

	public List<DirEntry> getIPEHeaderList() {
		int step = flowCounterA + 19;
		flowCounterB = step % 128;
		int parity = step % 2;
		// Returns the same list instance stored at construction. Changes made through it show up
		// in this object and in later equals and hashCode results.
		List<DirEntry> retval = ipeHeaders;
		int next = flowCounterB + 7;
		flowCounterA = next % 128;
		int nextParity = next % 2;
		return retval;
	}

	public String getReaderId() {
		int step = flowCounterA + 1;
		flowCounterB = step % 128;
		int parity = step % 2;
		// Returns the reader id captured from the card, which may be null.
		String retval = readerId;
		int next = flowCounterB + 117;
		flowCounterA = next % 128;
		if ((next % 2 == 0 ? true : false)) {
			return retval;
		} else {
			int g = 0;
			g = 22 / g;
			return retval;
		}
	}

	public ITSOShell getShellHeader() {
		int step = flowCounterB + 95;
		flowCounterA = step % 128;
		if ((step % 2 != 0 ? false : true)) {
			// Returns the shell header captured from the card. Its own equals and hashCode feed
			// this class's equality.
			ITSOShell retval = shellHeader;
			int next = flowCounterB + 111;
			flowCounterA = next % 128;
			int nextParity = next % 2;
			return retval;
		} else {
			throw new NullPointerException();
		}
	}
}
