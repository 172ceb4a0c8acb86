package backend;

/** A failed request: the HTTP status and the error code/description the envelope carries. */
final class ApiError extends RuntimeException {
    final int status;
    final String code;

    ApiError(int status, String code, String description) {
        super(description);
        this.status = status;
        this.code = code;
    }
}
