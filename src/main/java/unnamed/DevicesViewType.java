package unnamed;

// Row types of the registered-device list.
public enum DevicesViewType {
    DESCRIPTION,
    DEVICE
}
