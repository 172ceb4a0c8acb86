package app.auth.model

/** The club enrolment body; it carries no fields. */
class SessionRequest
