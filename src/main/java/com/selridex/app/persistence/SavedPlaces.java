/*
 * Keeps an ordered list of SavedPlace objects that Gson reads and writes under "savedPlaces", with
 * entries matched by id alone. addSavedPlace removes the old entry and appends the new one, so an
 * updated place moves to the end. replaceSavedPlace overwrites the entry where it stands and does
 * nothing if the id is absent.
 */
package com.selridex.app.persistence;

import date.GsonUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class SavedPlaces {

	@SerializedName("savedPlaces") private List<SavedPlace> savedPlaces = new ArrayList<>();

	public void addSavedPlace(SavedPlace savedPlace) {
		// check if exists, replace
		removeSavedPlace(savedPlace);
		// For example, adding B2 with B's id to [A, B, C] gives [A, C, B2].
		savedPlaces.add(savedPlace);
	}

	public boolean containsSavedPlace(SavedPlace savedPlace) {
		for (SavedPlace p : savedPlaces) {
			if (p.getId() == savedPlace.getId()) {
				return true;
			}
		}
		return false;
	}

	public void removeSavedPlace(SavedPlace savedPlace) {
		// remove the first place with the same id, if any
		for (SavedPlace p : savedPlaces) {
			if (p.getId() == savedPlace.getId()) {
				// Breaking right after the removal matters, because continuing a for-each over a
				// list just changed would throw ConcurrentModificationException. Only the first
				// match is removed.
				savedPlaces.remove(p);
				break;
			}
		}
	}

	public void replaceSavedPlace(SavedPlace savedPlace) {
		// check if exists, replace
		int index = -1;
		for (SavedPlace p : savedPlaces) {
			if (p.getId() == savedPlace.getId()) {
				index = savedPlaces.indexOf(p);
				break;
			}
		}
		// replace only if found
		if (index != -1) {
			// Setting at the found index keeps the entry's position, unlike addSavedPlace.
			savedPlaces.set(index, savedPlace);
		}
	}

	public static SavedPlaces fromJson(String string) {
		return GsonUtils.fromJson(string, SavedPlaces.class);
	}

	public List<SavedPlace> getSavedPlaces() {
		// This is the live list, so changes made by the caller change this object.
		return savedPlaces;
	}

	public boolean isEmpty() {
		return savedPlaces.isEmpty();
	}

	public void reorder(int from, int to) {
		// This swaps two entries rather than moving one: from 0 to 2 on [A, B, C] gives [C, B, A].
		// An index out of range throws IndexOutOfBoundsException.
		Collections.swap(savedPlaces, from, to);
	}

	public void setSavedPlace(int index, SavedPlace savedPlace) {
		savedPlaces.set(index, savedPlace);
	}
}
