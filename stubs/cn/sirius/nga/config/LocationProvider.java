package cn.sirius.nga.config;

/** Stand-in of the NG ad SDK's location type (see cn.sirius.nga.NGAdSdk); nothing reads it here. */
public interface LocationProvider {
}
