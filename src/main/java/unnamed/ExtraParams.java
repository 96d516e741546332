package unnamed;

/**
 * Parameters of a click log (_cl_module, _cl_link, _cl_index, _cl_position).
 */
public class ExtraParams extends AbstractLogData {
}
