/*
 * Holds four connect-path flags, which the constructor masks with a presence bitmask. equals,
 * hashCode and toString give the flags value semantics. Companion.serializer hands out the shared
 * serializer instance.
 */
package app.net.model;

import kotlinx.serialization.KSerializer;

/**
 * The connect-path flags of a cloud device (the connectSettings element of CloudDeviceDto). Every
 * flag defaults to false when the server leaves it out.
 */
public final class ConnectSettingsDto {
    public static final ConnectSettingsDto.Companion Companion = new ConnectSettingsDto.Companion();
    public final boolean disableDirectConnect;
    public final boolean disableLsf;
    public final boolean disableP2p;
    public final boolean disableRelay;

    /**
     * In seen, bit 1 is disableDirectConnect, 2 is disableLsf, 4 is disableP2p and 8 is
     * disableRelay. A flag is true only when its bit is set and its argument is true. Example:
     * seen 5 with all arguments true sets only disableDirectConnect and disableP2p.
     */
    public ConnectSettingsDto(int seen, boolean disableDirectConnect, boolean disableLsf, boolean disableP2p, boolean disableRelay) {
        this.disableDirectConnect = (seen & 1) != 0 && disableDirectConnect;
        this.disableLsf = (seen & 2) != 0 && disableLsf;
        this.disableP2p = (seen & 4) != 0 && disableP2p;
        this.disableRelay = (seen & 8) != 0 && disableRelay;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ConnectSettingsDto)) {
            return false;
        }
        ConnectSettingsDto other = (ConnectSettingsDto) obj;
        return disableDirectConnect == other.disableDirectConnect && disableLsf == other.disableLsf
                && disableP2p == other.disableP2p && disableRelay == other.disableRelay;
    }

    @Override
    public int hashCode() {
        // Combines the four flags in field order with the usual multiplier 31, matching equals.
        int result = Boolean.hashCode(disableDirectConnect);
        result = result * 31 + Boolean.hashCode(disableLsf);
        result = result * 31 + Boolean.hashCode(disableP2p);
        return result * 31 + Boolean.hashCode(disableRelay);
    }

    @Override
    public String toString() {
        return "ConnectSettingsDto(disableDirectConnect=" + disableDirectConnect + ", disableLsf=" + disableLsf
                + ", disableP2p=" + disableP2p + ", disableRelay=" + disableRelay + ")";
    }

    public static final class Companion {
        public KSerializer<ConnectSettingsDto> serializer() {
            // Always returns the single shared instance.
            return ConnectSettingsDtoSerializer.INSTANCE;
        }
    }
}
