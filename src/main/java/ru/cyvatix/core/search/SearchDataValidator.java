/*
 * Cleans up parsed search results in place through one public entry, validateAndFixSearchData,
 * which runs private passes over the same SearchData in a fixed order. Early passes drop invalid
 * proposals, pick flight numbers and remove gates that have no gate data. Later passes compute
 * prices, fill the airport and airline maps with placeholders, choose validating carriers and trim
 * debug info. Every pass mutates the shared proposals, terms and maps, so each one relies on what
 * the earlier passes left.
 */
package ru.cyvatix.core.search;

import android.util.Pair;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import ru.cyvatix.core.debug.GateDebugInfo;
import ru.cyvatix.core.debug.MetaInf;
import ru.cyvatix.core.search.object.AirlineData;
import ru.cyvatix.core.search.object.AirportData;
import ru.cyvatix.core.search.object.Flight;
import ru.cyvatix.core.search.object.GateData;
import ru.cyvatix.core.search.object.Proposal;
import ru.cyvatix.core.search.object.SearchData;
import ru.cyvatix.core.search.object.Terms;
import ru.cyvatix.core.utils.ProposalExtensionsKt;

public class SearchDataValidator {

	/**
	 * Adds a placeholder AirlineData, named by the code itself, for each operating carrier code
	 * missing from the airlines map, so later lookups by carrier find an entry.
	 */
	private void checkAndFixAirlines(SearchData searchData) {
		List<Proposal> proposals = searchData.getProposals();
		for (Proposal proposal : proposals) {
			List<Flight> flights = proposal.getAllFlights();
			for (Flight flight : flights) {
				if (!searchData.getAirlines().keySet().contains(flight.getOperatingCarrier())) {
					AirlineData missingData = new AirlineData();
					missingData.setName(flight.getOperatingCarrier());
					searchData.getAirlines().put(flight.getOperatingCarrier(), missingData);
				}
			}
		}
	}

	/**
	 * Replaces null airport entries, including the null placeholders put in by
	 * checkAndFixAirportsInProposals, with an AirportData whose city, country and name are empty
	 * strings, and turns null fields of existing entries into empty strings; only values change,
	 * never keys.
	 */
	private void checkAndFixAirports(SearchData searchData) {
		Map<String, AirportData> airports = searchData.getAirports();
		for (Iterator<String> it = airports.keySet().iterator(); it.hasNext(); ) {
			String airportKey = it.next();
			AirportData airport = airports.get(airportKey);
			if (airport == null) {
				airport = new AirportData();
				airport.setCity("");
				airport.setCountry("");
				airport.setName("");
				searchData.getAirports().put(airportKey, airport);
				airport = searchData.getAirports().get(airportKey);
			}

			if (airport.getCity() == null) {
				airport.setCity("");
			}

			if (airport.getCountry() == null) {
				airport.setCountry("");
			}

			if (airport.getName() == null) {
				airport.setName("");
			}
		}
	}

	/**
	 * Registers every departure and arrival code missing from the airports map with a null value,
	 * which checkAndFixAirports must then replace.
	 */
	private void checkAndFixAirportsInProposals(SearchData searchData) {
		List<Proposal> proposals = searchData.getProposals();
		for (Proposal proposal : proposals) {
			for (Flight flight : proposal.getAllFlights()) {
				if (!searchData.getAirports().keySet().contains(flight.getDeparture())) {
					searchData.getAirports().put(flight.getDeparture(), null);
				}
				if (!searchData.getAirports().keySet().contains(flight.getArrival())) {
					searchData.getAirports().put(flight.getArrival(), null);
				}
			}
		}
	}

	/**
	 * Sets each proposal's validating carrier to the operating carrier with the largest summed
	 * flight duration, e.g. SU 120 + 60 = 180 against S7 150 gives SU. Ties keep whichever carrier
	 * the HashMap yields first, and a proposal with no positive duration gets an empty string.
	 */
	private void checkAndFixMainAirlines(SearchData searchData) {
		int maxDuration;
		final Map<String, Integer> airlinesDuration = new HashMap<String, Integer>();
		for (Proposal proposal : searchData.getProposals()) {
			airlinesDuration.clear();
			for (Flight flight : proposal.getAllFlights()) {
				if (airlinesDuration.get(flight.getOperatingCarrier()) != null) {
					airlinesDuration.put(flight.getOperatingCarrier(),
							airlinesDuration.get(flight.getOperatingCarrier()) + flight.getDuration());
				} else {
					airlinesDuration.put(flight.getOperatingCarrier(), flight.getDuration());
				}
			}
			maxDuration = 0;
			String maxDurationAirlineCode = "";
			for (String carrier : airlinesDuration.keySet()) {
				if (airlinesDuration.get(carrier) > maxDuration) {
					maxDuration = airlinesDuration.get(carrier);
					maxDurationAirlineCode = carrier;
				}
			}

			proposal.setValidatingCarrier(maxDurationAirlineCode);
		}
	}

	private void checkAndFixProposals(SearchData data) {
		List<Proposal> proposals = data.getProposals();
		List<Proposal> correctProposal = new ArrayList<Proposal>();
		for (Proposal proposal : proposals) {
			if (proposal.isCorrect()) {
				correctProposal.add(proposal);
			}
		}
		data.setProposals(correctProposal);
	}

	private void createSignesForEmail(SearchData searchData) {
		for (Proposal proposal : searchData.getProposals()) {
			proposal.createSignFromEmail();
		}
	}

	private void removeBrokenGatesFromProposals(SearchData data) {
		List<Proposal> proposals = data.getProposals();
		for (Proposal proposal : proposals) {
			Set<String> gatesIds = proposal.getTerms().keySet();
			List<String> brokenGatesIds = new ArrayList<String>();
			for (String gateId : gatesIds) {
				if (data.getGateById(gateId) == null) {
					brokenGatesIds.add(gateId);
				}
			}
			// Removal waits for this second loop so the terms key set is not changed while it is
			// being iterated.
			for (String gateId : brokenGatesIds) {
				proposal.getTerms().remove(gateId);
			}
		}
	}

	private void removeGatesFromMetaInf(SearchData data) {
		Map<String, GateData> gates = data.getGatesInfo();
		MetaInf metaInf = data.getMetaInf();
		if (metaInf == null) return;
		ListIterator<GateDebugInfo> iterator = metaInf.getGates().listIterator();
		while (iterator.hasNext()) {
			GateDebugInfo gate = iterator.next();
			// A debug entry stays only if its id is a key of the gates info map.
			if (!gates.containsKey(gate.getId())) {
				iterator.remove();
			}
		}
	}

	private void removeProposalsWithoutGates(SearchData data) {
		List<Proposal> proposals = data.getProposals();
		List<Proposal> correctProposals = new ArrayList<Proposal>();
		for (Proposal proposal : proposals) {
			if (proposal.getTerms().size() != 0) {
				correctProposals.add(proposal);
			}
		}
		data.setProposals(correctProposals);
	}

	/**
	 * For each flight index i, takes the (carrier, number) pair with the largest value in the i-th
	 * map of possible flight number info and writes it into the flight, e.g. {(SU,100)=3,
	 * (SU,1100)=1} gives SU 100; ties keep the first entry met, since the comparison is strict.
	 */
	private void setFlightNumberInfo(SearchData data) {
		ListIterator<Proposal> proposalIterator = data.getProposals().listIterator();
		while (proposalIterator.hasNext()) {
			Proposal proposal = proposalIterator.next();
			for (int i = 0; i < proposal.getAllFlights().size(); i++) {
				// Any exception for one flight, such as a null max from an empty map or an index
				// past the end, is swallowed and leaves that flight unchanged.
				try {
					Entry<Pair<String, String>, Integer> max = null;
					for (Entry<Pair<String, String>, Integer> e : proposal.getPossibleFlightNumberInfo().get(i).entrySet()) {
						if (max == null || e.getValue().compareTo(max.getValue()) > 0) {
							max = e;
						}
					}
					Flight flight = proposal.getAllFlights().get(i);
					flight.setOperatingCarrier(max.getKey().first);
					flight.setNumber(max.getKey().second);
				} catch (Throwable ignore) {
				}
			}
		}
	}

	/**
	 * Copies each gates map key into its GateData's id.
	 */
	private void setIDsInGatesList(SearchData data) {
		for (Map.Entry<String, GateData> gate : data.getGatesInfo().entrySet()) {
			gate.getValue().setId(gate.getKey());
		}
	}

	public void validateAndFixSearchData(SearchData searchData) {
		if (searchData == null) {
			return;
		}
		// Flight numbers are set before the airline passes, since they can change operating
		// carriers, and broken gates are removed before the emptiness check, so proposals left
		// with no terms are dropped too.
		checkAndFixProposals(searchData);
		setFlightNumberInfo(searchData);
		setIDsInGatesList(searchData);
		removeBrokenGatesFromProposals(searchData);
		removeProposalsWithoutGates(searchData);

		// Prices cover only proposals that survived the filters above, and airport placeholders
		// must exist before checkAndFixAirports fills them.
		calculateMinPricesForTickets(searchData);
		checkAndFixAirportsInProposals(searchData);
		checkAndFixAirports(searchData);
		checkAndFixAirlines(searchData);
		checkAndFixMainAirlines(searchData);
		createSignesForEmail(searchData);
		removeGatesFromMetaInf(searchData);

		for (Proposal proposal : searchData.getProposals()) {
			ProposalExtensionsKt.sortTerms(proposal, searchData.getGatesInfo());
		}
	}

	/**
	 * Sets each proposal's best price and filtered total to the lowest unified price among its
	 * visible gates, and the search minimum to the lowest over all proposals; e.g. gate A with
	 * terms 500 and 700 plus a hidden gate at 300 gives 500. A proposal with no usable gate keeps
	 * Long.MAX_VALUE, as does the search minimum when no proposals remain.
	 */
	private void calculateMinPricesForTickets(SearchData data) {
		long minPrice = Long.MAX_VALUE, currentMinPrice, minGatePrice;
		Map<String, Terms> termsForGate;
		Iterator<Entry<String, Terms>> iterator;
		Entry<String, Terms> entry;
		for (Proposal proposal : data.getProposals()) {
			currentMinPrice = Long.MAX_VALUE;
			Set<String> gates = proposal.getTerms().keySet();
			for (String gate : gates) {
				GateData gateData = data.getGatesInfo().get(gate);
				// Gates unknown to the gates info map or marked hidden don't count toward the
				// price.
				if (gateData == null || gateData.isHidden()) {
					continue;
				}

				termsForGate = proposal.getTerms().get(gate);
				if (termsForGate == null) {
					continue;
				}

				iterator = termsForGate.entrySet().iterator();
				minGatePrice = Long.MAX_VALUE;
				Terms value;
				while (iterator.hasNext()) {
					entry = iterator.next();
					value = entry.getValue();
					if (value == null) {
						continue;
					}

					minGatePrice = Math.min(minGatePrice, value.getUnifiedPrice());
				}

				currentMinPrice = Math.min(currentMinPrice, minGatePrice);
			}

			proposal.setBestPrice(currentMinPrice);
			proposal.setTotalPriceWithFilters(currentMinPrice);
			minPrice = Math.min(currentMinPrice, minPrice);
		}

		data.setMinPrice(minPrice);
	}
}
