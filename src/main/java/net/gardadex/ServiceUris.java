/*
 * Holds three URIs (primary, secondary and fallback) that are set once in the constructor and read
 * back through getters. No values are checked, so any getter can return null if null was passed
 * in.
 */
package net.gardadex;

import java.net.URI;

public final class ServiceUris {

    private final URI primaryUri, secondaryUri, fallbackUri;

    public ServiceUris(URI primaryUri, URI secondaryUri, URI fallbackUri) {
        this.primaryUri = primaryUri;
        this.secondaryUri = secondaryUri;
        this.fallbackUri = fallbackUri;
    }

    public URI getPrimaryUri() {
        return primaryUri;
    }

    public URI getSecondaryUri() {
        return secondaryUri;
    }

    public URI getFallbackUri() {
        return fallbackUri;
    }
}
