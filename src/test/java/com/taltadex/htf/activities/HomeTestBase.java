/*
 * Base for Home screen tests: JUnit runs this storeCountries before any @Before method a subclass
 * adds.
 */
package com.taltadex.htf.activities;

import org.junit.Before;

/** Home's screens: Home holds every tab's fragment, so the country list is cached first, as the splash screen does. */
public abstract class HomeTestBase extends InfoTestBase {

    @Before
    public void cacheCountries() throws Exception {
        storeCountries();
    }
}
