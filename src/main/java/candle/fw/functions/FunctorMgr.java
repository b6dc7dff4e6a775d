/*
 * Provides functor definitions through one shared manager that caches them in a static map. The
 * map is filled lazily: the first call to any of the three public lookups runs a bulk request for
 * every FUNCTOR record and builds each one with ObjectFactory. getFunctor also handles a cache
 * miss by requesting the single named definition and caching it, while getFunctors and
 * getFunctorsByType only read the cache. Each public lookup checks and loads the map under a lock
 * on the class before reading it.
 */
package candle.fw.functions;

import candle.fw.model.MutablePBased;
import candle.fw.model.ObjectFactory;
import candle.fw.model.PBasedContainer;
import candle.fw.model.PBasedRequest;
import candle.fw.model.RequestFactory;
import candle.fw.util.FailedOperationException;
import candle.fw.util.Functor;
import candle.fw.util.FunctorAccessor;
import candle.kjr.trace.Function;
import candle.kjr.trace.Unit;
import candle.kjr.trace.classOf;
import candle.kjr.trace.entryOf;
import candle.kjr.util.SingletonManager;

import com.objectspace.jgl.Array;
import com.objectspace.jgl.ForwardIterator;
import com.objectspace.jgl.HashMap;
import com.objectspace.jgl.HashMapIterator;

/**
 * Function Definition Manager.
 * <p>
 *
 * The global provider of function definition objects.
 * <p>
 *
 * An instance of this manager can be obtained using the get method.
 * The entire database of function definition objects is loaded
 * from the database when a user application first requests the functors.
 *
 * @version      @(#)FunctorMgr.java  1.2
 */
public final class FunctorMgr implements FunctorAccessor {
	// Trace objects.

	static Unit unit = null;

	static {
		unit = new Unit("FunctorMgr",
										"candle.fw.functions",
										"1.2");
	}

	private static FunctorMgr manager;
	/**
	 * Null until loadFunctors succeeds. Bulk-loaded entries are keyed by getId(), and later single
	 * loads by the name that was asked for.
	 */
	private static HashMap functorMap;

	// Manager and singleton access.
	public static FunctorMgr getManager() {
		Function function = unit.entry(entryOf.Public, "getManager()");

		// Created on the first call and registered with SingletonManager, so later calls return
		// the same instance.
		if (manager == null) {
			manager = new FunctorMgr();
			SingletonManager.add(manager);
		}

		return (FunctorMgr) function.exitFunction(manager);
	}

	private FunctorMgr() {
		Function function = unit.entry(entryOf.Private, "FunctorMgr()");

		function.exit();
	}

	public Functor getFunctor(String name) {
		Function function = unit.entry(entryOf.Public, "getFunctor(String)");

		Functor functor = null;

		if (name == null ||
						name.length() == 0) {
			throw new IllegalArgumentException();
		}

		// Ensure that there is a meta data collection initialized.
		synchronized (getClass()) {
			// Only this path registers the loaded map with SingletonManager. If the bulk load
			// fails, FailedOperationException leaves this method and functorMap stays null, so the
			// next call tries the load again.
			if (functorMap == null) {
				loadFunctors();
				SingletonManager.add(functorMap);
			}
		}

		// Look up an instance
		functor = (Functor) functorMap.get(name);

		// If not found, then load one
		if (functor == null) {
			// A failed single load is traced and nothing is cached. Null is returned now, and the
			// load is retried on the next request for the same name.
			try {
				functor = loadFunctor(name);

				functorMap.put(name, functor);
			}
			catch (FailedOperationException e) {
				if (function.isTracing(classOf.Error)) {
					function.print("EXCEPTION: Functor object retrieval failed for <" + name + ">");
					function.print("EXCEPTION: " + e.toString());
				}
			}
		}

		return (Functor) function.exitFunction(functor);
	}

	public Array getFunctors() {
		Function function = unit.entry(entryOf.Public, "getFunctors()");

		Array functorArray = new Array();

		// Ensure that there is a meta data collection initialized.
		synchronized (getClass()) {
			if (functorMap == null) {
				loadFunctors();
			}
		}

		// Take a copy of all of the elements.
		HashMapIterator sequencer = functorMap.begin();

		// Values are copied into a new Array, so changes the caller makes to it do not alter the
		// cache.
		while (sequencer.atEnd() == false) {
			functorArray.add((Functor) sequencer.value());

			sequencer.advance();
		}

		return (Array) function.exitFunction(functorArray);
	}

	public Array getFunctorsByType(String typeName) {
		Function function = unit.entry(entryOf.Public, "getFunctorByType(String)");

		if (typeName == null ||
						typeName.length() == 0) {
			throw new IllegalArgumentException();
		}

		Class type = null;

		try {
			// The name must resolve to a loadable class, and any lookup failure becomes
			// IllegalArgumentException.
			type = Class.forName(typeName);
		}
		catch (Exception e2) {
			throw new IllegalArgumentException();
		}

		Array functorArray = new Array();

		// Ensure that there is a meta data collection initialized.
		synchronized (getClass()) {
			if (functorMap == null) {
				loadFunctors();
			}
		}

		HashMapIterator sequencer = functorMap.begin();

		while (sequencer.atEnd() == false) {
			Functor functor = (Functor) sequencer.value();

			// Each cached functor decides through isTypeSupported whether it is returned.
			if (functor.isTypeSupported(type)) {
				functorArray.add(functor);
			}

			sequencer.advance();
		}

		return (Array) function.exitFunction(functorArray);
	}

	private Functor loadFunctor(String name) throws FailedOperationException {
		Function function = unit.entry(entryOf.Private, "loadFunctor(String)");

		Functor functor = null;

		try {
			// Requests the one FUNCTOR record whose key is the name. Any failure, including a
			// result that is not a MutablePBased or that does not build a Functor, is traced and
			// rethrown as FailedOperationException.
			PBasedRequest request0 = RequestFactory.makeRequest("FUNCTOR", 0, "FUNCTOR", name);
			request0.execute();

			functor = (Functor) ObjectFactory.make ((MutablePBased) request0.getResult());
		}
		catch (Exception e) {
			if (function.isTracing(classOf.Error)) {
				function.print("EXCEPTION: Functor definition load failed for <" + name + ">");
				function.print("EXCEPTION: " + e.toString());
			}
			throw new FailedOperationException();
		}

		return (Functor) function.exitFunction(functor);
	}

	private void loadFunctors() throws FailedOperationException {
		Function function = unit.entry(entryOf.Private, "loadFunctors()");

		HashMap map = new HashMap();

		// Get the functor list.
		try {
			// An empty key asks for every FUNCTOR record. The result is expected to be a
			// PBasedContainer whose elements are built into functors one by one.
			PBasedRequest allFuncsRequest = RequestFactory.makeRequest("FUNCTOR", 0, "FUNCTOR", "");
			allFuncsRequest.execute();
			Object allFuncsObject = allFuncsRequest.getResult();

			PBasedContainer funcContainer = (PBasedContainer) allFuncsObject;

			ForwardIterator sequencer = funcContainer.begin();

			while (sequencer.atEnd() == false) {
				Functor functor = (Functor) ObjectFactory.make((MutablePBased) sequencer.get());

				map.put(functor.getId(), functor);

				sequencer.advance();
			}

			// Assigned only after every element has been built, so a failure part way leaves
			// functorMap as it was.
			functorMap = map;
		}
		catch (Exception e2) {
			if (function.isTracing(classOf.Error)) {
				function.print("EXCEPTION: Functor definition load failed.");
				function.print("EXCEPTION: " + e2.toString());
			}
			throw new FailedOperationException();
		}

		function.exit();
	}
}
